/*
 * Stand-in for the Alipay billing service. No billing is possible here: a payment answers
 * cancelled (resultStatus 6001), unless a test's own call to answerPaid makes the next one answer
 * paid (9000). The answer is "resultStatus={code};memo={...};result={order}".
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid;

	public PayTask(Activity activity) {
	}

	/** For tests only: the next payment answers paid. */
	public static void answerPaid() {
		paid = true;
	}

	/**
	 * This returns at once, unlike Alipay's PayTask, which opens its payment screen and blocks
	 * until the user finishes.
	 */
	public String pay(String orderInfo) {
		boolean ok = paid;
		paid = false;
		return "resultStatus={" + (ok ? "9000" : "6001") + "};memo={" + (ok ? "paid" : "cancelled")
				+ "};result={" + orderInfo + "}";
	}
}
