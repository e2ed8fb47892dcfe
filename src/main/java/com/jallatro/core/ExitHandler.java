/*
 * A single callback that the back key reaches before any screen does.
 */
package com.jallatro.core;

/** Asked first when the back key is pressed; true when it took the key. */
public interface ExitHandler {
	boolean handleBack();
}
