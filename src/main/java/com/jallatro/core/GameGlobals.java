/*
 * Holds static fields shared across the process with no locking. The tests reset them between runs
 * because they outlive any one activity.
 */
package com.jallatro.core;

import com.jallatro.game.ddz2.GameDelegate;
import com.jallatro.sdk.SdkManager;

/**
 * The process-wide state of the native screens: BaseActivity sets up the activity, screen size,
 * screen manager and dispatcher; SMainActivity makes the game's handler and the SDK.
 */
public class GameGlobals {
	/**
	 * Set to null once the game exits, so code running after exit must check it.
	 */
	public static BaseActivity activity;
	public static int screenWidth;
	public static int screenHeight;
	public static ScreenManager screenManager;
	public static Dispatcher dispatcher;
	public static SdkManager sdk;
	public static GameDelegate gameDelegate;
	public static boolean paused;
	public static long lastResumeTime;
	/** Takes the back key before the screens when set. */
	public static ExitHandler exitHandler;

	/** The game's handler of the app's commands. */
	public static GameDelegate getHandler() {
		// Returns the same object as gameDelegate, which is null until SMainActivity sets it.
		return gameDelegate;
	}
}
