/*
 * Stand-in for the other version's game engine (com.jallatro.game.ddz2.GameEngine), which is not
 * in this repository. SMainActivity only makes one.
 */
package com.jallatro.game.ddz2;

public class GameEngine {
}
