/*
 * Stand-in for the other version's module start-up (com.jallatro.module.startup.ModuleInitializer),
 * which is not in this repository. It counts the calls to prepare and keeps the activity it was
 * made for.
 */
package com.jallatro.module.startup;

import android.app.Activity;

public class ModuleInitializer {
	public static int prepared;
	public static Activity activity;

	public ModuleInitializer(Activity gameActivity) {
		activity = gameActivity;
	}

	public static void prepare() {
		prepared++;
	}
}
