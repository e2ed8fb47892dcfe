/*
 * Base class for one operator's billing. It holds the activity and the Payment that made it, and
 * its own pay only logs the request without calling the callback.
 */
package com.jallatro.pay;

import android.app.Activity;

import com.jallatro.pay.util.DebugLog;

/**
 * A billing channel of one operator, made by Payment for the SIM's operator.
 */
public abstract class PayChannel {
	protected Activity activity;
	protected Payment payment;

	public PayChannel(Activity activity, Payment payment) {
		this.activity = activity;
		this.payment = payment;
	}

	/**
	 * rmb is the price in fen.
	 */
	public void pay(int payId, int rmb, String channel, String userid, String productId,
			PayCallback callback) {
		logDebug("XOPayment", getClass().getSimpleName() + " pay: payId=" + payId + ",rmb=" + rmb
				+ ",channel=" + channel + ",user=" + userid);
	}

	/**
	 * Shared logging for every channel, passed on to DebugLog.logVerbose.
	 */
	public static void logDebug(String tag, String info) {
		DebugLog.logVerbose(tag, info);
	}
}
