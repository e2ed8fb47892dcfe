/*
 * Per-order MM listener: MmPay creates one for each order. Only onBillingFinish acts, mapping the
 * SDK status code to the shared result codes passed to the callback. The other SDK hooks do
 * nothing.
 */
package com.jallatro.pay.mm;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.PayChannel;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

final class MmOrderListener implements OnPurchaseListener {
	@SuppressWarnings("unused")
	private MmPay owner;
	private int payId;
	private PayCallback callback;
	
	public MmOrderListener(MmPay owner, int payId, PayCallback callback) {
		this.payId = payId;
		this.callback = callback;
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
		PayChannel.logDebug("XOPayment:MmPay", "billing finish, status code = "	+ statusCode);
		// 商品订购业务结果
		String result = "订购成功";
		
		// Codes 102, 104 and 1001 report success (0), and 401 reports cancel (1). Every other code
		// reports failure (2) with "ErrorCode:" plus the code as the message, while the log gets
		// the SDK's reason text.
		switch (statusCode) {
		case 102: // 表示订购成功
			result = "订购成功";
			callback.payResult(payId, 0, "订购成功");
			break;
		case 104: // 表示订购成功
			result = "订购成功";
			callback.payResult(payId, 0, "订购成功");
			break;
		case 1001:
			result = "订购成功";
			callback.payResult(payId, 0, "订购成功");
			break;
			
		case 401:
			result = "订购取消";
			callback.payResult(payId, 1, "订购取消");
			break;
		default:
			result = "订购失败：" + Purchase.getReason(statusCode);
			callback.payResult(payId, 2, "ErrorCode:"+statusCode);
		}

		PayChannel.logDebug("XOPayment:MmPay", "billing finish:" + result);
	}

	public void onInitFinish(int statusCode) {
		
	}

	public void onQueryFinish(int statusCode, HashMap map) {

	}

	public void onUnsubscribeFinish(int statusCode) {

	}
}
