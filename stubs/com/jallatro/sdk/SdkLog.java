/*
 * Stand-in for the maker's app SDK log (com.jallatro.sdk.SdkLog): hands each line on to
 * android.util.Log.
 */
package com.jallatro.sdk;

import android.util.Log;

public class SdkLog {
	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
