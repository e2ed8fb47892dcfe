/*
 * Adds nothing of its own; all behaviour comes from GameActivity.
 */
package com.brivira.game.ddz2;

import org.velritor.lime.GameActivity;

public class MainActivity extends GameActivity {

}
