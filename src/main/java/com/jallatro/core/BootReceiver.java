/*
 * On any broadcast, switches the SDK manager into boot mode, which initSdk turns off after
 * starting.
 */
package com.jallatro.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
	public static String appId = "YOUR_APP_ID";
	@Override
	public void onReceive(Context context, Intent intent) {
		GameGlobals.sdk.setBootMode(true);
	}

}
