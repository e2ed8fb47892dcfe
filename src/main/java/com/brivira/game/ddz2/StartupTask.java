/*
 * Runs SMainActivity.initGame on an AsyncTask worker thread, then posts an empty message to the
 * activity's uiHandler so that the main thread shows the event hub.
 */
package com.brivira.game.ddz2;

import android.os.AsyncTask;

/** Sets the game up off the main thread, then has the UI handler show the event hub. */
public class StartupTask extends AsyncTask<Void, Void, Void> {
	private final SMainActivity activity;

	public StartupTask(SMainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.initGame();
		// Sent only after initGame returns, so the hub never opens over an unfinished setup.
		activity.uiHandler.sendEmptyMessage(0);
		return null;
	}
}
