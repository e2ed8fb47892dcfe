/*
 * Keeps popups in a synchronized Vector; push appends, so the last element is the top.
 */
package com.jallatro.core;

import java.util.Vector;

/** A screen's open popups, the top one last. */
public class PopupStack {
	public Vector<Popup> items = new Vector<Popup>();

	public void push(Popup popup) {
		items.add(popup);
	}
}
