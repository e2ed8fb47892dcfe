/*
 * Wall-clock time in ms, which can jump if the device clock is changed.
 */
package com.jallatro.util;

public class StringUtils {
	/** The time in ms. */
	public static long now() {
		return System.currentTimeMillis();
	}
}
