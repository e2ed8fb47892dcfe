/*
 * Maps the Unicom online payment result to the owner's callback, reading payId and callback from
 * the UnicomPay that created it. Result 1 is success with the order id as the message, 3 is
 * cancel, and 2 or any other value is failure with the SDK message.
 */
package com.jallatro.pay.unicom;

import com.unicom.dcLoader.Utils;
import com.jallatro.pay.PayChannel;

public final class UnicomPayResultListener implements Utils.UnipayPayResultListener {
	private UnicomPay owner;
	
	public UnicomPayResultListener(UnicomPay owner) {
		this.owner = owner;
	}
	
	public void PayResult(String orderId, int result, int realResult, String message) {
		PayChannel.logDebug("XOPayment:UnicomWoOnlinePay", "UnipayPayResultListener:" + orderId
				+ ":flag=" + result + ":flag2=" + realResult + ":error:"
				+ message);

		switch (result) {
		case 1:
			owner.callback.payResult(owner.payId, 0, orderId);
			break;
		case 2:
			owner.callback.payResult(owner.payId, 2, message);
			break;
		case 3:
			owner.callback.payResult(owner.payId, 1, message);
			break;
		default:
			owner.callback.payResult(owner.payId, 2, message);
			break;
		}
	}
}
