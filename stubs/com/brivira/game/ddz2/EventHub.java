/*
 * Stand-in for the other version's event hub scene (com.brivira.game.ddz2.EventHub), which is not
 * in this repository: a plain screen.
 */
package com.brivira.game.ddz2;

import com.jallatro.core.Screen;

public class EventHub extends Screen {
}
