/*
 * Starts the dcLoader SDK through its Utils singleton when the process starts, passing this
 * application and a NoOpPayResultListener.
 */
package com.brivira.game.ddz2;

import android.app.Application;

import com.unicom.dcLoader.Utils;

public class CApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Utils.getInstances().initSDK(this, new NoOpPayResultListener(this));
	}
}
