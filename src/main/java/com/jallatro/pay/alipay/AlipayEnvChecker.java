/*
 * Static Alipay helpers: getOrderTag gives a time-based order tag and ignores its context, and
 * getAppVersion gives the app's version code through PayUtils.
 */
package com.jallatro.pay.alipay;

import android.content.Context;

import com.jallatro.pay.util.PayUtils;

public final class AlipayEnvChecker {

	/** A tag that tells this order from the user's others: the time in ms. */
	public static String getOrderTag(Context context) {
		return "" + System.currentTimeMillis();
	}

	public static int getAppVersion(Context context) {
		return PayUtils.getAppVersionCode(context);
	}
}
