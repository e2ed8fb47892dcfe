/*
 * Stand-in for the China Mobile MM billing service (mm.purchasesdk.Purchase). No billing is
 * possible here: an order answers cancelled (401), unless a test's own call to answerPaid makes
 * the next order answer paid (102).
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int PAID = 102;
	public static final int CANCELLED = 401;
	private static final Purchase instance = new Purchase();
	private static boolean paid;
	private String appId;

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: the next order answers paid. */
	public static void answerPaid() {
		paid = true;
	}

	public static String getReason(int statusCode) {
		return statusCode == PAID ? "paid" : statusCode == CANCELLED ? "cancelled" : "failed: " + statusCode;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(appId == null ? 1 : 0);
	}

	public String order(Context context, String payCode, int count, String tradeId, boolean once,
			OnPurchaseListener listener) {
		int status = paid ? PAID : CANCELLED;
		paid = false;
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		result.put("TradeID", tradeId);
		listener.onBillingFinish(status, result);
		return tradeId;
	}
}
