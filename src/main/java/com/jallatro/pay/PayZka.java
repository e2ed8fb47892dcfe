/*
 * init only sets isInit, and pay has an empty body. So requests routed here produce no callback
 * and no report.
 */
package com.jallatro.pay;

import org.velritor.lime.HaxeObject;

public class PayZka implements PayInterface {
    public boolean isInit=false;
	public PayZka() {
		if (!Pay.appid.equals("天翼空间")) {
			init();
		}
	}

	public void init() {
		this.isInit=true;
	}

	public void pay(String paycode, int fare, String orderid, String uid,
			final HaxeObject value) {
	}
}
