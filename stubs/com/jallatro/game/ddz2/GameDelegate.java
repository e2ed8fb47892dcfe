/*
 * Stand-in for the other version's game delegate (com.jallatro.game.ddz2.GameDelegate), the
 * game's handler of the app's commands, which is not in this repository. It keeps each command
 * it is sent, in order.
 */
package com.jallatro.game.ddz2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameDelegate {
	public final List<String> commands = new CopyOnWriteArrayList<String>();

	public void sendCommand(String command) {
		commands.add(command);
	}
}
