/*
 * Routes a payment by the SIM's operator type to a PayChannel that is made on first use and cached
 * per type, or runs an Alipay PayTask and maps its status to the callback codes. One instance is
 * kept per activity. When a different activity asks, getInstance replaces the instance, which also
 * drops the cached channels, the Alipay task and the loaded config.
 */
package com.jallatro.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.jallatro.pay.alipay.AlipayEnvChecker;
import com.jallatro.pay.egame.EgamePayOnline;
import com.jallatro.pay.mm.MmPay;
import com.jallatro.pay.unicom.UnicomPay;
import com.jallatro.pay.util.PayUtils;

/**
 * Hands a payment to the billing channel of the SIM's operator, or to Alipay.
 */
public class Payment {
	private static Payment instance;
	public final PayConfig config;
	private final Activity activity;
	// by operator type: 1 MM, 2 Unicom, 3 Egame
	private final PayChannel[] channels = new PayChannel[4];
	private PayTask alipay;

	private Payment(Activity activity) {
		this.activity = activity;
		config = new PayConfig(activity);
	}

	/** One Payment for the running activity. */
	public static Payment getInstance(Activity activity) {
		if (instance == null || instance.activity != activity)
			instance = new Payment(activity);
		return instance;
	}

	public static boolean isDebug() {
		return instance != null && instance.config.isDebug();
	}

	public void pay(int payId, int rmb, String channel, String userid, PayCallback callback) {
		int type = PayUtils.getOperatorType(activity);
		if (type == 0) {
			// Type 0 answers failed (2) at once, and no channel is made.
			callback.payResult(payId, 2, "no SIM of a known operator");
			return;
		}
		if (channels[type] == null) {
			// Type 1 gets MmPay and type 2 gets UnicomPay; every other type gets EgamePayOnline.
			channels[type] = type == 1 ? new MmPay(activity, this)
					: type == 2 ? new UnicomPay(activity, this) : new EgamePayOnline(activity, this);
		}
		// productId is always passed as the empty string.
		channels[type].pay(payId, rmb, channel, userid, "", callback);
	}

	public void initAlipay() {
		// initAlipay must run before payByAlipay; otherwise alipay is null.
		alipay = new PayTask(activity);
	}

	/** The answer: resultStatus={9000} paid, {6001} cancelled, anything else failed. */
	public void payByAlipay(int payId, int rmb, String channel, String userid, PayCallback callback) {
		// Example: userid u42 gives u42A followed by the current time in ms.
		String tradeNo = userid + "A" + AlipayEnvChecker.getOrderTag(activity);
		// rmb is in fen, so 600 is sent as total_fee=6.0.
		String answer = alipay.pay("out_trade_no=" + tradeNo + "&subject=" + channel + "&total_fee=" + rmb / 100.0F);
		// The answer's pairs are split on ';'. If resultStatus is absent, optString gives the
		// empty string, which falls to failed.
		String status = PayUtils.parseQueryToJson(answer, ";").optString("resultStatus");
		// On success the trade number comes back as the message.
		if (status.equals("{9000}"))
			callback.payResult(payId, 0, tradeNo);
		else if (status.equals("{6001}"))
			callback.payResult(payId, 1, "cancelled");
		else
			callback.payResult(payId, 2, status);
	}
}
