/*
 * Stand-in for the engine's HaxeObject, a handle on a script object. Each call hands its method
 * name and arguments to the Receiver of the Java code that made the object (the example or a
 * test), in place of the engine's script.
 */
package org.velritor.lime;

public class HaxeObject {
	public interface Receiver {
		void receive(String method, Object[] args);
	}

	private final Receiver receiver;

	public HaxeObject(Receiver receiver) {
		this.receiver = receiver;
	}

	public Object call(String method, Object[] args) {
		receiver.receive(method, args);
		return null;
	}

	public Object call0(String method) {
		return call(method, new Object[0]);
	}

	public Object call1(String method, Object arg) {
		return call(method, new Object[] { arg });
	}
}
