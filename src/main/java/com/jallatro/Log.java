/*
 * Static i, v and d calls that pass the tag and message unchanged to android.util.Log at the same
 * level.
 */
package com.jallatro;

/**
 * The app's log calls, handed on to android.util.Log.
 */
public final class Log {
	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void v(String tag, String msg) {
		android.util.Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
