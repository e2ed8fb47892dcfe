/*
 * Stand-in for the Baidu statistics service (com.baidu.mobstat.StatService). It sends nothing
 * and keeps what it is told: the app key, channel and session timeout, and each page event.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatService {
	public static String appKey;
	public static String appChannel;
	public static int sessionTimeOut;
	/** "onPause ClassName" or "onResume ClassName", in order. */
	public static final List<String> events = new CopyOnWriteArrayList<String>();

	public static void setAppKey(String key) {
		appKey = key;
	}

	public static void setAppChannel(String channel) {
		appChannel = channel;
	}

	public static void setSessionTimeOut(int seconds) {
		sessionTimeOut = seconds;
	}

	public static void onPause(Context context) {
		events.add("onPause " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context) {
		events.add("onResume " + context.getClass().getSimpleName());
	}
}
