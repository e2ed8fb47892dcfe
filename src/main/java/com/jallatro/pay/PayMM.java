/*
 * Payment implementation that is enabled only when a SIM is present and getIMSI reports 1. isInit
 * gates pay, which otherwise drops the request without calling back.
 */
package com.jallatro.pay;

import android.util.Log;

import com.jallatro.client.MessageManager;

import org.velritor.lime.GameActivity;
import org.velritor.lime.HaxeObject;

public class PayMM implements PayInterface {
	public boolean isInit=false;
	private Payment payment;

	public PayMM() {
		// For one appid value, init is skipped, and Pay caches the instance in that state.
		if (!Pay.appid.equals("移动二期")) {
			init();
		}
	}

	public void init() {
		if (Pay.hasSIMCard()) {
			if (Pay.isMobile()) {
				payment = Payment.getInstance(GameActivity.getInstance());
				this.isInit=true;
				Log.w("Pay","初始化MM计费");
			}else{
				Log.w("Pay","初始化计费异常,不是移动卡");
			}
		}
	}

	HaxeObject callback;

	public void pay(String paycode, int fare, String orderid, String uid,
			final HaxeObject value) {
		if (isInit) {
			callback = value;
				payment.pay(0, fare, orderid, uid, new PayCallback() {
					@Override
					public void payResult(int value, int errorCode, String message) {
						if (callback != null) {
							callback.call("callback", new Object[] {
									value, errorCode, message });
						}
						// The amount and pay id are joined into one string: for example, Mrmb 6
						// with MpayId "a" gives "6a".
						MessageManager.getInstance().postMsg(
								Pay.MchargeType + "",
								Pay.Mrmb + "" + Pay.MpayId,
								Pay.Muid + "",
								errorCode + "", "");
					}
				});
		}
	}

}
