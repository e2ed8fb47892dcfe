/*
 * Receives EgamePay outcomes and forwards each one to the callback and payId last stored by
 * EgamePayOnline.pay. It uses 0 for success, 1 for cancel and 2 for failure, with the SDK error
 * code as the failure message.
 */
package com.jallatro.pay.egame;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.jallatro.pay.PayChannel;

import java.util.Map;

final class EgamePayResultListener implements EgamePayListener{
	@Override
	public void payCancel(Map map) {
		PayChannel.logDebug("XOPayment:CT189PayOnlinePay","IEgamePayListener payCancel:");
		// EgamePayOnline.pay must have run first, since the callback is read from its static
		// field.
		EgamePayOnline.callback.payResult(EgamePayOnline.callbackId, 1, "");
	}

	@Override
	public void payFailed(Map map, int errorInt) {
		PayChannel.logDebug("XOPayment:CT189PayOnlinePay","IEgamePayListener payFailed:"+map+",code:"+errorInt);
		EgamePayOnline.callback.payResult(EgamePayOnline.callbackId, 2, ""+errorInt);
	}

	@Override
	public void paySuccess(Map map) {
		PayChannel.logDebug("XOPayment:CT189PayOnlinePay","IEgamePayListener paySuccess:"+map);
		EgamePayOnline.callback.payResult(EgamePayOnline.callbackId, 0, "success");
	}

	
}
