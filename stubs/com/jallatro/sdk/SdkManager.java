/*
 * Stand-in for the maker's app SDK (com.jallatro.sdk.SdkManager), whose server is not here. It
 * talks to nothing and keeps what it is told.
 */
package com.jallatro.sdk;

import android.content.Context;

public class SdkManager {
	/** How many were made. */
	public static int made;
	public static int connectTimeout;
	public static int dnsCacheTime;
	public static boolean bootMode;
	/** The context of the last onPause and onResume. */
	public static Context pausedIn;
	public static Context resumedIn;

	public final Context context;
	public final String appId;
	public final String confAppId;
	public final int screenWidth;
	public final int screenHeight;
	public final String versionName;
	public final int versionCode;
	public boolean started;

	public SdkManager(Context context, String appId, String confAppId, int screenWidth, int screenHeight,
			String versionName, int versionCode) {
		made++;
		this.context = context;
		this.appId = appId;
		this.confAppId = confAppId;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.versionName = versionName;
		this.versionCode = versionCode;
	}

	public void start() {
		started = true;
	}

	public static void setConnectTimeout(int seconds) {
		connectTimeout = seconds;
	}

	public static void setDnsCacheTime(int seconds) {
		dnsCacheTime = seconds;
	}

	public static void setBootMode(boolean boot) {
		bootMode = boot;
	}

	public static void onPause(Context context) {
		pausedIn = context;
	}

	public static void onResume(Context context) {
		resumedIn = context;
	}
}
