/*
 * Account status listener, registered once Unicom account init succeeds. Logout does nothing, and
 * an account switch only calls getCurrentUserInfo.
 */
package com.jallatro.pay.unicom;

import com.unipay.account.AccountAPI;
import com.unipay.account.UnipayAccountPlatform;

final class UnicomAccountListener implements AccountAPI.OnAccountStatusChangedListener {
	
	@SuppressWarnings("unused")
	private UnicomPay owner;
	
	UnicomAccountListener(UnicomPay owner) {
	}
	public void onLogout() {
	}

	public void onAccountSwitched() {
		UnipayAccountPlatform.getInstance().getCurrentUserInfo();
	}
}
