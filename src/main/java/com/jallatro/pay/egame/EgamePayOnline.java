/*
 * Starts a payment through the EgamePay SDK. The constructor initialises the SDK. pay stores the
 * caller's callback and payId in static fields, builds a price and a serial number, and hands them
 * to EgamePay.pay with one shared listener, which reports the outcome back through those statics.
 */
package com.jallatro.pay.egame;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.PayChannel;
import com.jallatro.pay.Payment;

import java.util.HashMap;

public final class EgamePayOnline extends PayChannel{
	private static String logTag = "XOPayment:CT189PayOnlinePay";
	
	/**
	 * Static so EgamePayResultListener can reach it. Each pay call overwrites it, so a result
	 * always goes to the most recent caller.
	 */
	static PayCallback callback;
	static int callbackId;
	
	private static EgamePayListener payListener = new EgamePayResultListener();
	
	public EgamePayOnline(Activity activity, Payment payment) {
		super(activity, payment);
		initSdk();
	}

	private void initSdk(){
		logDebug(logTag, "init...");
		Log.v("", "init===初始化成功");
		EgamePay.init(activity);
	}
	
	
	@Override
	public void pay(int payId,int rmb,String channel, String userId,String productId, PayCallback callback) {
		EgamePayOnline.callback = callback;
		EgamePayOnline.callbackId = payId;
		super.pay(payId,rmb,channel, userId,productId, callback);

		// Integer division, so rmb 600 gives 6 and rmb 650 also gives 6.
		int feeValue = rmb / 100;
		String productCode = payment.config.getCT189ProductCode(rmb,channel);
		// Sent as cpParams. For example, user "u1", code "P" and fee 6 give "u1_P_6_" followed by
		// the current millisecond time.
		String serialNumber = userId+"_"+productCode+"_"+feeValue+"_"+System.currentTimeMillis();
		
		logDebug(logTag, "pay："
				+ "rmb=" + rmb + ",xo=" + userId
				+ "serialNo:" + serialNumber);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("toolsPrice", "" + feeValue);
		params.put("cpParams", serialNumber);
		
		EgamePay.pay(activity, params, payListener);

	}

	
}
