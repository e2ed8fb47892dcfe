/*
 * Stand-in for the other version's game helpers (com.jallatro.game.ddz2.GameUtils), which are
 * not in this repository. init keeps the activity it is given.
 */
package com.jallatro.game.ddz2;

import android.app.Activity;

public class GameUtils {
	public static Activity activity;

	public static void init(Activity gameActivity) {
		activity = gameActivity;
	}
}
