/*
 * Connects a ServerOutPort subclass to the Haxe side. initServer creates the single shared
 * instance, or reinitializes it if it already exists. onReceive hands incoming text to that
 * instance. Outgoing text from doSendMessage goes to the HaxeObject callback, or, when there is
 * none, into a queue that getMessage drains oldest first.
 */
package com.jallatro.ddz3;

import java.util.Vector;

import org.velritor.lime.HaxeObject;

import single_server.ServerOutPort;

public class ServerOutPortImpl extends ServerOutPort {
	private static HaxeObject callback;
	private static ServerOutPortImpl instance;
private static	Vector messages
     = new Vector();
	
	public static void initServer() {
		if (instance == null) {
			instance = new ServerOutPortImpl();
		} else {
			instance.init();
		}
	}

	public static void onReceive(String message, HaxeObject callback) {
		// Only the first callback is kept; callbacks passed on later calls are ignored.
		if (ServerOutPortImpl.callback == null) {
			ServerOutPortImpl.callback = callback;
		}
		if (instance != null) {
			instance.doReceiveMessage(message, instance);
		}
	}
	public static String getMessage(){
		if(!messages.isEmpty())
		return (String) messages.remove(0);
		// An empty queue yields an empty string rather than null.
		return "";
		
	}
	
	public static void exitGame() {
		if (instance != null) {
			instance.closeServer();
		}
	}
	@Override
	public void doSendMessage(String message) {
		if (callback != null && message != null) {
			callback.call1("onReceive", message);
		} else if (message != null) {
			// Without a callback the caller polls getMessage.
			messages.add(message);
		}
	}
}
