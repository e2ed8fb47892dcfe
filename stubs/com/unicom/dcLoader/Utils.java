/*
 * Stand-in for the China Unicom Wo billing service (com.unicom.dcLoader.Utils). No billing is
 * possible here: a payment answers cancelled (3), unless a test's own call to answerPaid makes
 * the next one answer paid (1).
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String orderId, int result, int realResult, String message);
	}

	private static final Utils instance = new Utils();
	private static boolean paid;
	private UnipayPayResultListener defaultListener;

	public static Utils getInstances() {
		return instance;
	}

	/** For tests only: the next payment answers paid. */
	public static void answerPaid() {
		paid = true;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		defaultListener = listener;
	}

	public void payOnline(Context context, String productCode, String count, String orderId,
			UnipayPayResultListener listener) {
		boolean ok = paid;
		paid = false;
		listener.PayResult(orderId, ok ? 1 : 3, ok ? 1 : 3, ok ? "" : "cancelled");
	}
}
