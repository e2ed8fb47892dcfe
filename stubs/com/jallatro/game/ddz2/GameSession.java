/*
 * Stand-in for the other version's game session (com.jallatro.game.ddz2.GameSession), which is
 * not in this repository. SMainActivity only makes one.
 */
package com.jallatro.game.ddz2;

public class GameSession {
}
