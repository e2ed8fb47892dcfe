/*
 * Initialisation listener for the MM SDK. Only onInitFinish acts: it turns the status code into a
 * reason text and posts it to MmInitHandler, which logs it on the handler's thread. Billing
 * results go to MmOrderListener instead, so the other hooks are empty.
 */
package com.jallatro.pay.mm;

import android.os.Message;

import com.jallatro.pay.PayChannel;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public final class MmPurchaseListener implements OnPurchaseListener {
	@SuppressWarnings("unused")
	private String lastResult;
	
	private MmInitHandler handler;
	
	public MmPurchaseListener(MmInitHandler handler) {
		PayChannel.logDebug("MMIAPListener", "init...");
		this.handler = handler;
	}
	
	public void onAfterApply() {

	}

	public void onAfterDownload() {

	}

	public void onBeforeApply() {

	}

	public void onBeforeDownload() {

	}

	public void onBillingFinish(int statusCode, HashMap map) {

	}

	public void onInitFinish(int statusCode) {
		PayChannel.logDebug("MMIAPListener", "Init finish, status code = "
				+ statusCode);
		String result = "初始化结果：" + Purchase.getReason(statusCode);
		// obtainMessage ties the message to this handler, so sendToTarget delivers it there.
		Message msg = handler.obtainMessage(MmInitHandler.MSG_INIT_FINISH);
		msg.obj = result;
		msg.sendToTarget();
	}

	public void onQueryFinish(int statusCode, HashMap map) {

	}

	public void onUnsubscribeFinish(int statusCode) {

	}
}
