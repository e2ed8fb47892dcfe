/*
 * Payment implementation that is enabled only when a SIM is present and getIMSI reports 2.
 * Otherwise it logs which check failed.
 */
package com.jallatro.pay;

import android.util.Log;

import com.jallatro.client.MessageManager;

import org.velritor.lime.GameActivity;
import org.velritor.lime.HaxeObject;

public class PayWo implements PayInterface {

	public boolean isInit = false;
	private Payment payment;

	public PayWo() {
		Log.w("Pay", "创建联通支付");
		// For one appid value, init is skipped. isInit then stays false for the instance that Pay
		// caches, so pay does nothing.
		if (!Pay.appid.equals("7463")) {
			Log.w("Pay", "创建联通支付");

			init();
		}
	}

	public void init() {
		if (Pay.hasSIMCard()) {
			if (Pay.isUnition()) {
				Log.w("Pay", "初始化联通沃计费");
				payment = Payment.getInstance(GameActivity.getInstance());
				this.isInit = true;

			} else {
				Log.w("Pay", "初始化联通沃计费异常,不是联通卡");
			}
		} else {
			Log.w("Pay", "没有检测到sim卡");
		}
	}

	HaxeObject callback;

	public void pay(String paycode, int fare, String orderid, String uid,
			final HaxeObject value) {
		Log.w("Pay", "开始联通计费---0");

		// Without init, the request is dropped: there is no HaxeObject callback and no
		// MessageManager report.
		if (isInit) {
			callback = value;
			payment.pay(0, fare, orderid, uid, new PayCallback() {
				@Override
				public void payResult(int value, int errorCode, String message) {
					// value, errorCode and message are passed on unchanged, and errorCode is also
					// reported to MessageManager as text.
					Log.w("Pay", "支付结果---0");

					if (callback != null) {
						callback.call("callback", new Object[] { value,
								errorCode, message });
					}
					MessageManager.getInstance().postMsg(
							Pay.MchargeType + "", Pay.Mrmb + "" + Pay.MpayId,
							Pay.Muid + "", errorCode + "", "");
				}
			});
		}
	}

}
