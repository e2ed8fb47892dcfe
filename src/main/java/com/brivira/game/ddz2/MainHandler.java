/*
 * Handles every message on the main looper the same way, whatever its what code, by asking
 * SMainActivity to show its event hub.
 */
package com.brivira.game.ddz2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The main screen's UI handler: shows the event hub once the game is set up. */
public class MainHandler extends Handler {
	private final SMainActivity activity;

	public MainHandler(SMainActivity activity) {
		// The main looper makes handleMessage run on the UI thread even though StartupTask sends
		// from a background thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showEventHub();
	}
}
