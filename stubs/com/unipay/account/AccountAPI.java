/*
 * Stand-in for the China Unicom account service's listener types (com.unipay.account).
 */
package com.unipay.account;

public interface AccountAPI {
	interface OnInitResultListener {
		void onResult(int code, String message);
	}

	interface OnAccountStatusChangedListener {
		void onLogout();

		void onAccountSwitched();
	}

	class BusyException extends Exception {
	}
}
