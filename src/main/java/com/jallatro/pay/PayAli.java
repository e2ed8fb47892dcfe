/*
 * Payment implementation that calls payByAlipay on the shared Payment, with init run from the
 * constructor. The HaxeObject receives callback(value, errorCode, message). MessageManager
 * receives the charge type, the amount joined with the pay id, the uid and the error code, all
 * taken from Pay's static fields.
 */
package com.jallatro.pay;

import android.util.Log;

import com.jallatro.client.MessageManager;

import org.velritor.lime.GameActivity;
import org.velritor.lime.HaxeObject;

public class PayAli implements PayInterface {
	private Payment payment;
	 public boolean isInit=false;
	public PayAli() {
		isInit=true;
		init();
	}

	public void init() {
		Log.v("PAYINIT","初始化支付宝");
		payment = Payment.getInstance(GameActivity.getInstance());
		payment.initAlipay();
	}

	HaxeObject callback;

	public void pay(String paycode, int fare, String orderid, String uid,
			final HaxeObject value) {
		callback = value;
        payment.payByAlipay(0, fare, orderid, uid, new PayCallback() {
			@Override
			public void payResult(int value, int errorCode, String message) {
				if (callback != null) {
					callback.call("callback", new Object[] {
							value, errorCode, message });
				}
				MessageManager.getInstance().postMsg(
						Pay.MchargeType + "",
						Pay.Mrmb + "" + Pay.MpayId,
						Pay.Muid + "",
						errorCode + "", "");
			}
		});
	}
}
