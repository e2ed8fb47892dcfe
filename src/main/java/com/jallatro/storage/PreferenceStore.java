/*
 * Reads and writes strings in the default SharedPreferences of GameGlobals.activity, which must be
 * set when the store is constructed.
 */
package com.jallatro.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jallatro.core.GameGlobals;

/** The app's stored settings. */
public class PreferenceStore {
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(GameGlobals.activity);

	public boolean contains(String key) {
		return prefs.contains(key);
	}

	public void put(String key, String value) {
		// commit writes synchronously, so the value is stored before put returns.
		prefs.edit().putString(key, value).commit();
	}
}
