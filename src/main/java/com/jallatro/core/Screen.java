/*
 * Gives screens empty pause and resume hooks, a back action that exits through
 * GameGlobals.activity, and no menu. Subclasses override these.
 */
package com.jallatro.core;

import android.os.Message;

/** A native screen: its popups, and a menu when it has one. */
public class Screen {
	public PopupStack popups = new PopupStack();
	public ScreenMenu menu;

	public void pause() {
	}

	public void resume() {
	}

	/** Back on a screen with no popup leaves the game. */
	public void onBackPressed() {
		// GameGlobals.activity must be set here, because it becomes null after exit.
		GameGlobals.activity.exit();
	}

	/** A plain screen has no menu. */
	public boolean onMenuPressed() {
		// False tells the key handling that the menu key was not taken.
		return false;
	}

	/** A screen's options menu: its menu resource and the handler of the chosen item. */
	public static class ScreenMenu {
		public int menuResId;
		public MenuHandler handler;
	}

	public interface MenuHandler {
		void handle(Message msg);
	}
}
