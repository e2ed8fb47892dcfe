/*
 * Stand-in for the China Telecom Egame billing service (cn.egame.terminal.paysdk.EgamePay). No
 * billing is possible here: a payment answers cancelled, unless a test's own call to answerPaid
 * makes the next one answer paid.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	private static boolean paid;

	/** For tests only: the next payment answers paid. */
	public static void answerPaid() {
		paid = true;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		boolean ok = paid;
		paid = false;
		if (ok)
			listener.paySuccess(params);
		else
			listener.payCancel(params);
	}
}
