/*
 * Loads assets/settings.json once into a JSONObject and answers each setting with opt lookups, so
 * a missing key gives false or an empty string rather than an error. The three product-code
 * getters share one lookup keyed by operator and price, and their channel argument is never used.
 */
package com.jallatro.pay;

import android.content.Context;

import com.jallatro.pay.util.PayUtils;

import org.json.JSONObject;

/**
 * The pay settings and the game web server's addresses, from assets/settings.json. Product codes
 * stand per operator ("mm", "unicom", "ct") under the price in fen, one table for every channel.
 */
public class PayConfig {
	private JSONObject settings = new JSONObject();

	public PayConfig(Context context) {
		// If the file is missing or is not JSON, the trace is printed and the empty object stays,
		// so every getter returns its default.
		try {
			settings = new JSONObject(PayUtils.readStreamToString(context.getAssets().open("settings.json")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isDebug() {
		return settings.optBoolean("debug");
	}

	public String getMMAPPID() {
		return settings.optString("mmAppId");
	}

	public String getMMAPPKEY() {
		return settings.optString("mmAppKey");
	}

	public String getGameId() {
		return settings.optString("gameId");
	}

	public String getUnicomWoCreateOrderIdUrl() {
		return settings.optString("unicomOrderIdUrl");
	}

	public String getReportUrl() {
		return settings.optString("reportUrl");
	}

	public String getShareReportUrl() {
		return settings.optString("shareReportUrl");
	}

	public String getMMProductCode(int rmb, String channel) {
		return productCode("mm", rmb);
	}

	public String getUnicomWoProductNum(int rmb, String channel) {
		return productCode("unicom", rmb);
	}

	public String getCT189ProductCode(int rmb, String channel) {
		return productCode("ct", rmb);
	}

	/** Null when the price has no product code. */
	private String productCode(String operator, int rmb) {
		JSONObject codes = settings.optJSONObject(operator);
		if (codes == null)
			return null;
		// Example: an rmb of 200 looks up key "200" under "mm". An absent key gives null here, not
		// the empty string the other getters give.
		return codes.optString("" + rmb, null);
	}
}
