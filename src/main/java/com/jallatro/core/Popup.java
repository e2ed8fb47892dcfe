/*
 * Ties a popup to its owner screen. onBack removes this popup from that screen's PopupStack, and
 * does nothing if it is already gone.
 */
package com.jallatro.core;

/** A popup over its owner screen. */
public class Popup {
	public Screen owner;

	public Popup(Screen owner) {
		this.owner = owner;
	}

	/** Back closes the popup. */
	public void onBack() {
		owner.popups.items.remove(this);
	}
}
