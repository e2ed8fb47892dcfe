package com.jallatro.core;

/** Keeps the screen that is shown. */
public class ScreenManager {
	private final BaseActivity activity;
	private Screen currentScreen;

	public ScreenManager(BaseActivity activity) {
		this.activity = activity;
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
