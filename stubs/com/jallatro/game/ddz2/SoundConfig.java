/*
 * Stand-in for the other version's sound settings (com.jallatro.game.ddz2.SoundConfig), which are
 * not in this repository.
 */
package com.jallatro.game.ddz2;

public class SoundConfig {
	public static boolean soundOn;
	public static boolean musicOn;
}
