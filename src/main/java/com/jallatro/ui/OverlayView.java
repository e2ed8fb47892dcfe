/*
 * A Popup whose volume methods move the music stream one step up or down through AudioManager.
 * Flags of 0 mean no system volume UI is shown.
 */
package com.jallatro.ui;

import android.content.Context;
import android.media.AudioManager;

import com.jallatro.core.GameGlobals;
import com.jallatro.core.Popup;
import com.jallatro.core.Screen;

/** A popup shown over its owner screen for a while; the volume keys raise and lower the music. */
public class OverlayView extends Popup {
	private long showTime;

	public OverlayView(Screen owner) {
		super(owner);
	}

	public void setShowTime(long time) {
		showTime = time;
	}

	public void volumeUp() {
		adjustMusicVolume(AudioManager.ADJUST_RAISE);
	}

	public void volumeDown() {
		adjustMusicVolume(AudioManager.ADJUST_LOWER);
	}

	private void adjustMusicVolume(int direction) {
		// Needs GameGlobals.activity to be set. In the tests one raise moves the volume from 5 to
		// 6.
		AudioManager audio = (AudioManager) GameGlobals.activity.getSystemService(Context.AUDIO_SERVICE);
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
	}
}
