/*
 * Stand-in for the other version's event dispatcher (com.jallatro.core.Dispatcher), which is not
 * in this repository. It keeps each event it is dispatched, in order.
 */
package com.jallatro.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Dispatcher {
	public final List<String> events = new CopyOnWriteArrayList<String>();

	public void dispatch(String event) {
		events.add(event);
	}
}
