/*
 * Stand-in for the other version's module manager (com.jallatro.module.manager.ModuleManager),
 * which is not in this repository. attach keeps the activity the modules are attached to.
 */
package com.jallatro.module.manager;

import android.app.Activity;

public class ModuleManager {
	public static Activity attached;

	public static void attach(Activity activity) {
		attached = activity;
	}
}
