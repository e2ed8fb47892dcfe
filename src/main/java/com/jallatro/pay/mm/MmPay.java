/*
 * Payment channel for the MM purchase SDK. The constructor gets the Purchase instance, sets the
 * app id and key from config, and starts init with an MmPurchaseListener, whose result is only
 * logged through MmInitHandler. pay looks up the product code for the amount and channel, then
 * places an order with a new MmOrderListener, which reports the outcome to the callback.
 */
package com.jallatro.pay.mm;

import android.app.Activity;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.alipay.AlipayEnvChecker;
import com.jallatro.pay.PayChannel;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public final class MmPay extends PayChannel {
	private MmInitHandler initHandler;
	private OnPurchaseListener purchaseListener;
	/**
	 * Static and assigned in initSdk, which must have run before pay uses it.
	 */
	private static Purchase purchase;
	private static final String logTag = "XOPayment:MmPay";
	
	public MmPay(Activity activity, Payment payment) {
		super(activity, payment);
		initSdk();
	}
	
	private void initSdk(){
		logDebug(logTag, "init...context:"+this.activity);
		
		try{
			MmInitHandler handler = new MmInitHandler(this.activity);
			purchaseListener = new MmPurchaseListener(handler);
			purchase = Purchase.getInstance();
			
			// Each SDK step has its own try, so a failing setAppInfo still lets init be attempted.
			try {
				//根据所提供的信息设置应用信息
				purchase.setAppInfo(payment.config.getMMAPPID(),payment.config.getMMAPPKEY(),1 );
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try{
				purchase.init(this.activity, purchaseListener);
			} catch (Exception e){
				e.printStackTrace();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void pay(int payId, int rmb,String channel, String userid,
			String productId, PayCallback callback) {
		super.pay(payId, rmb, channel, userid, productId, callback);
		logDebug(logTag, "pay："
				+ "rmb=" + rmb + ",xo=" + userid);

		try {
			String pid = payment.config.getMMProductCode(rmb,channel);
			// A missing product code is reported as failure (2) without contacting the SDK.
			if (pid == null) {
				callback.payResult(payId, 2, "计费代码获取失败！");
			} else {
				purchase.order(activity, pid, 1, userid+"A"+AlipayEnvChecker.getOrderTag(activity), false,
						new MmOrderListener(this, payId, callback));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while ordering is also reported as failure, with the exception text as
			// the message.
			callback.payResult(payId, 2, e.toString());
		}
	}
}
