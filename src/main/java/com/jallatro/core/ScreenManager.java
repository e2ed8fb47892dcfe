/*
 * Holds one current screen: openScreen replaces it and ignores param, getCurrentScreen reads it,
 * and release clears it to null.
 */
package com.jallatro.core;

/** Keeps the screen that is shown. */
public class ScreenManager {
	private Screen currentScreen;

	/** The screens here are plain state: nothing of the activity is needed to keep them. */
	public ScreenManager(BaseActivity activity) {
	}

	public void openScreen(Screen screen, Object param) {
		currentScreen = screen;
	}

	public Screen getCurrentScreen() {
		return currentScreen;
	}

	/** Lets the screens go. */
	public void release() {
		currentScreen = null;
	}
}
