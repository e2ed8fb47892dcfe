/*
 * Wraps analytics session tracking and sharing for the game. Statistics must run first: it sets
 * the key, channel and a session timeout of 30, then sets isInit.
 */
package com.jallatro;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.brivira.game.ddz2.wxapi.WXEntryActivity;
import com.brivira.game.ddz2.wxapi.WXShare;

public class ThirdInterface {
	static boolean isInit = false;
	public static String baiduAppKey="百度appkey";

	/** 初始化 统计 */
	public static void Statistics(String key, String channel) {
		StatService.setAppKey(key);
		StatService.setAppChannel(channel);
		StatService.setSessionTimeOut(30);
		isInit = true;
	}

	public static void onPause(Context context) {
		Log.d("GameMain", "-----------------暂停-----------------");
		// Calls made before Statistics, or with a null context, only log.
		if (isInit && context != null) {
			StatService.onPause(context);
		}
	}

	public static void onResume(Context context) {
		Log.d("GameMain", "-----------------恢复-----------------");
		if (isInit && context != null) {
			StatService.onResume(context);
		}
	}

	/** 百度统计事件 */
	public static void onBaiduEvent(String eventId, String eventLabel, String attributes) {

	}

	/** 微信分享 */
	public static void wxShare(String content) {
		// The share text goes into a static field of WXEntryActivity before share is called.
		WXEntryActivity.shareContent = content;
		WXShare.share();
	}

	public static int onExitGame() {
		return 0;
	}
}
