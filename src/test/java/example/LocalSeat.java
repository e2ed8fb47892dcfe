/*
 * Plays the local seat from the server's messages. receive parses each "onReceive" string and
 * queues it, and next takes the messages off in arrival order. answer then applies each one to the
 * hand, seat, turn and leading state before it picks a reply. A 601 resets that state for a new
 * deal.
 */
package example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.velritor.lime.HaxeObject;

/**
 * The engine scripts' part of a game, for the local seat: it takes the server's messages through
 * the HaxeObject's "onReceive", keeps the hand it was dealt, and answers: it calls and robs the
 * landlord, and on its turn leads its first card or passes.
 */
public class LocalSeat implements HaxeObject.Receiver {
	public final BlockingQueue<Map<String, String>> messages = new LinkedBlockingQueue<Map<String, String>>();
	public final List<String> hand = new ArrayList<String>();
	public int seat = -1;
	/**
	 * This is the seat expected to move, and it is -1 until the landlord is known, so until then
	 * answer replies only to bids.
	 */
	private int turn = -1;
	private boolean leading;

	@Override
	public void receive(String method, Object[] args) {
		if (method.equals("onReceive")) {
			// args[0] must be a String, or the cast throws ClassCastException.
			messages.add(parse((String) args[0]));
		}
	}

	/** "609&idx=1&count=0" as {action=609, idx=1, count=0}. */
	public static Map<String, String> parse(String message) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		String[] parts = message.split("&");
		map.put("action", parts[0]);
		for (int i = 1; i < parts.length; i++) {
			int eq = parts[i].indexOf('=');
			map.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
		}
		return map;
	}

	/** The next message the server sends, or null after the timeout. */
	public Map<String, String> next(long seconds) throws InterruptedException {
		return messages.poll(seconds, TimeUnit.SECONDS);
	}

	/**
	 * Empty entries are dropped, so "" gives no cards and "33;;34" gives two.
	 */
	static List<String> cards(String list) {
		List<String> cards = new ArrayList<String>();
		for (String card : list.split(";")) {
			if (card.length() > 0)
				cards.add(card);
		}
		return cards;
	}

	/** What the local seat sends back to a server message, or null when it has nothing to say. */
	public String answer(Map<String, String> m) {
		String type = m.get("action");
		if (type.equals("601")) {
			seat = Integer.parseInt(m.get("myPos"));
			hand.clear();
			hand.addAll(cards(m.get("paiList")));
			turn = -1;
			if (m.get("jiaoPaiPlayerIdx").equals(seat + ""))
				return "607&callLandlord=1";
		} else if (type.equals("607") || type.equals("608")) {
			if ("1".equals(m.get("finishCallScore"))) {
				// Bidding is over: the landlord takes the bottom cards and leads the first trick.
				turn = Integer.parseInt(m.get("zhuangJia_Idx"));
				if (turn == seat)
					hand.addAll(cards(m.get("diPaiList")));
				leading = true;
			} else if (m.get("nextJiaoPaiPlayerIdx").equals(seat + "")) {
				return m.get("CurCallScoreState").equals("202") ? "608&robLandlord=1" : "607&callLandlord=1";
			}
		} else if (type.equals("609") && !m.containsKey("isStageEnd")) {
			int idx = Integer.parseInt(m.get("idx"));
			if (idx == seat && m.containsKey("cards"))
				hand.removeAll(Arrays.asList(m.get("cards").split(";")));
			leading = "1".equals(m.get("isTrackEnd"));
			// After a trick ends, firstsite opens the next one; otherwise the turn passes on among
			// three seats, so idx 2 gives 0.
			turn = leading ? Integer.parseInt(m.get("firstsite")) : (idx + 1) % 3;
		} else {
			return null;
		}
		if (turn != seat)
			return null;
		// A leading seat plays the first card in its hand, in deal order with the bottom cards
		// last; a following seat always passes. mycount is the hand size before the play.
		return leading ? "609&count=1&cards=" + hand.get(0) + "&mycount=" + hand.size()
				: "609&count=0&mycount=" + hand.size();
	}
}
