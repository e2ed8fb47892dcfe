/*
 * An OverlayView with nothing added, made with the game screen as its owner.
 */
package com.jallatro.game.ddz2;

import com.jallatro.core.Screen;
import com.jallatro.ui.OverlayView;

/** The volume overlay over a game screen. */
public class GameScreen extends OverlayView {

	public GameScreen(Screen owner) {
		super(owner);
	}
}
