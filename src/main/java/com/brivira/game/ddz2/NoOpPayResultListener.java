/*
 * Implements the pay-result callback with an empty body, so every order id, result code and
 * message is dropped; it only keeps the CApplication it was built with.
 */
package com.brivira.game.ddz2;

import com.unicom.dcLoader.Utils;

// Pay results are ignored.
final class NoOpPayResultListener implements Utils.UnipayPayResultListener{

	final CApplication application;

	NoOpPayResultListener(CApplication application)
	{
		this.application = application;
    }

	@Override
	public final void PayResult(String orderId, int result, int realResult, String message)
	{
    }
}
