/*
 * Plays one single-player game against ServerOutPortImpl. Each message goes through send with a
 * HaxeObject whose calls reach LocalSeat, and the loop drains and answers LocalSeat's queue.
 * initServer starts the server and exitGame stops it.
 */
package example;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.velritor.lime.GameActivity;
import org.velritor.lime.HaxeObject;

import com.brivira.game.ddz2.MainActivity;
import com.jallatro.ddz3.ServerOutPortImpl;

/**
 * The README's start: MainActivity comes up under Robolectric, then this does what the engine
 * scripts do for one single-player game, printing every message the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void playOneGame() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		System.out.println("MainActivity is up: " + GameActivity.getInstance());

		LocalSeat seat = new LocalSeat();
		HaxeObject script = new HaxeObject(seat);
		ServerOutPortImpl.initServer();
		send("108", script);
		Map<String, String> m;
		// Each wait allows 60 seconds, and a null ends the loop, so a silent server ends the game
		// instead of hanging.
		while ((m = seat.next(60)) != null) {
			System.out.println("server: " + m);
			// A stage end breaks the loop before answer is called.
			if ("1".equals(m.get("isStageEnd")))
				break;
			String answer = seat.answer(m);
			if (answer != null)
				send(answer, script);
		}
		send("604", script);
		// Messages are printed up to the next deal (601) or a silence; that last message, or null,
		// is printed below.
		while ((m = seat.next(60)) != null && !m.get("action").equals("601"))
			System.out.println("server: " + m);
		System.out.println("server: " + m);
		ServerOutPortImpl.exitGame();
		System.out.println("server stopped");
	}

	private static void send(String message, HaxeObject script) {
		System.out.println("script: " + message);
		ServerOutPortImpl.onReceive(message, script);
	}
}
