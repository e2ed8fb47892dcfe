/*
 * Stand-in for the China Unicom account service (com.unipay.account.UnipayAccountPlatform).
 * Sign-in is not possible here: init answers that the account service is not available.
 */
package com.unipay.account;

import android.content.Context;

public class UnipayAccountPlatform {
	private static final UnipayAccountPlatform instance = new UnipayAccountPlatform();
	private AccountAPI.OnAccountStatusChangedListener statusListener;

	public static UnipayAccountPlatform getInstance() {
		return instance;
	}

	public static void init(Context context, String appId, String appKey,
			AccountAPI.OnInitResultListener listener) throws AccountAPI.BusyException {
		listener.onResult(1, "no account service");
	}

	public void setAccountStatusChangedListener(AccountAPI.OnAccountStatusChangedListener listener) {
		statusListener = listener;
	}

	/** No one is signed in. */
	public Object getCurrentUserInfo() {
		return null;
	}
}
