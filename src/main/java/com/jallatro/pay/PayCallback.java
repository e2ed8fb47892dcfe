/*
 * Payment answers through this callback, passing back the caller's payId together with the result
 * code.
 */
package com.jallatro.pay;

/**
 * The answer of a payment: errorCode 0 paid, 1 cancelled, 2 failed.
 */
public interface PayCallback {
	public void payResult(int payId, int errorCode, String message);
}
