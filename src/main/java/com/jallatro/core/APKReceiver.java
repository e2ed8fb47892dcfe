/*
 * Forwards package install, replace and removal broadcasts to the game handler as a command
 * carrying the package name.
 */
package com.jallatro.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class APKReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String command = "";
		// All three actions send the identical command, with data being the package name from a
		// "package:" URI; any other action is ignored.
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			command = "1000006&data=" + intent.getData().getSchemeSpecificPart();
			GameGlobals.getHandler().sendCommand(command);
		} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
			command = "1000006&data=" + intent.getData().getSchemeSpecificPart();
			GameGlobals.getHandler().sendCommand(command);
		} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			command = "1000006&data=" + intent.getData().getSchemeSpecificPart();
			GameGlobals.getHandler().sendCommand(command);
		}
	}
}
