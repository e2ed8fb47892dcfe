/*
 * Receives the result of UnipayAccountPlatform.init. Code 0 marks the owner's account ready, which
 * stops later init calls, and registers the owner's status listener. Any other code clears the
 * flag and logs the code and description.
 */
package com.jallatro.pay.unicom;

import android.util.Log;

import com.unipay.account.AccountAPI;
import com.unipay.account.UnipayAccountPlatform;

final class UnicomInitListener implements AccountAPI.OnInitResultListener {
	private UnicomPay owner;
	
	UnicomInitListener(UnicomPay owner) {
		this.owner = owner;
	}
	public void onResult(int code, String desp) {
		if (code == 0) {
			owner.accountReady = true;
			UnipayAccountPlatform.getInstance().setAccountStatusChangedListener(
					owner.accountStatusListener);
		} else {
			owner.accountReady = false;
			Log.v("", "初始化失败: " + code + ",message="+desp);
		}
	}
}
