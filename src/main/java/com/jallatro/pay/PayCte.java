/*
 * Payment implementation that becomes usable only when a SIM is present and getIMSI reports 3.
 * Otherwise isInit stays false and pay does nothing. Results go to the HaxeObject and to
 * MessageManager.
 */
package com.jallatro.pay;

import com.jallatro.client.MessageManager;

import org.velritor.lime.GameActivity;
import org.velritor.lime.HaxeObject;

public class PayCte implements PayInterface {
	private Payment payment;
    public boolean isInit=false;
	public PayCte() {
		// For one specific appid value, init is skipped. Pay then caches this uninitialized
		// instance, so its pay never charges.
		if (!Pay.appid.equals("天翼空间")) {
			init();
		}
	}

 public void init() {
		if (Pay.hasSIMCard()) {
			if (Pay.isElectric()) {
				payment = Payment.getInstance(GameActivity.getInstance());
				this.isInit=true;
			}
		}
	}

	HaxeObject callback;

    public void pay(String paycode, int fare, String orderid, String uid,
			final HaxeObject value) {
		try {
			if (isInit) {
				callback = value;
				payment.pay(0, fare, orderid, uid, new PayCallback() {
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
		} catch (Exception e) {
		}

	}
}
