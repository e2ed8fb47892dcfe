/*
 * Checks AIPlayer's replies through getCardDatas, the split choice in JudeyStrategy, and bomb
 * detection in HandTypeOperate. The replies are compared as sorted sets of card names, so their
 * order is ignored.
 */
package single_server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.Test;

import single_server.ai_manager.data.HandData;
import single_server.ai_manager.player.AIPlayer;
import single_server.ai_manager.resolve.JudeyStrategy;
import single_server.module.card.Card;
import single_server.module.card.HandTypeOperate;

/**
 * The AI players' answers, as AiClient asks for them (previous, own and next seat "camp#cards",
 * and the play on the table "seat#cards"; camp 0 is the landlord), and the card rules beneath.
 */
public class GameRulesTest {

	/**
	 * A fresh AIPlayer(30) answers each call. An empty reply (a pass) maps to an empty set,
	 * because "".split gives [""], which would otherwise become a one-element set.
	 */
	static TreeSet<String> answer(String previous, String own, String next, String onTable) {
		String cards = new AIPlayer(30).getCardDatas(previous, own, next, onTable);
		return new TreeSet<String>(cards.isEmpty() ? Arrays.<String>asList() : Arrays.asList(cards.split(";")));
	}

	static TreeSet<String> cards(String list) {
		return new TreeSet<String>(Arrays.asList(list.split(";")));
	}

	@Test
	public void theAiBeatsEachTypeTheLandlordPlays() {
		String landlord = "0#36;37;38;39;310;311;312;313";
		String partner = "1#26;27;28;210;211;212;213;214";
		// a double straight
		assertEquals(cards("06;16;07;17;08;18"),
				answer(landlord, "1#06;16;07;17;08;18;311;313", partner, "0#03;13;04;14;05;15"));
		// a bare three
		assertEquals(cards("08;18;28"), answer(landlord, "1#03;14;08;18;28;311;313", partner, "0#05;15;25"));
		// a plane with two singles, answered by a higher plane with two singles
		TreeSet<String> plane = answer(landlord, "1#05;15;25;06;16;26;08;310;312", partner,
				"0#03;13;23;04;14;24;07;09");
		// The hand holds three singles after the two triples, so which two go with the plane is
		// left open.
		assertEquals(8, plane.size());
		assertTrue(plane.containsAll(cards("05;15;25;06;16;26")));
		// a bomb, answered by the rocket when no higher bomb is held
		assertEquals(cards("40;41"), answer(landlord, "1#33;34;05;40;41", partner, "0#09;19;29;39"));
	}

	@Test
	public void theAiPlaysAroundAWarnedLandlord() {
		// leading against a landlord who holds a lower pair: the highest pair, which he cannot beat
		assertEquals(cards("013;313"), answer("1#26;27;28;210;211", "1#05;15;09;19;013;313", "0#07;17", "1#312"));
		// a partner's pair is left to stand when the landlord holds one card
		assertTrue(answer("1#06;16;38;39", "1#09;19;311;012;213", "0#314", "0#05;15").isEmpty());
	}

	@Test
	public void theSplitWithFewestHandsAndThenTheHighestScoreIsChosen() {
		// Every hand has no cards, so the splits differ only in their types and how many hands
		// they hold.
		Vector<single_server.ai_manager.data.Card> none = new Vector<single_server.ai_manager.data.Card>();
		Vector<HandData> bombAndSingle = new Vector<HandData>(Arrays.asList(new HandData(none, HandData.TYPE_BOOM),
				new HandData(none, HandData.TYPE_SINGLE)));
		Vector<HandData> twoSingles = new Vector<HandData>(Arrays.asList(new HandData(none, HandData.TYPE_SINGLE),
				new HandData(none, HandData.TYPE_SINGLE)));
		// This is a copy, so adding the third single leaves twoSingles at two hands.
		Vector<HandData> threeSingles = new Vector<HandData>(twoSingles);
		threeSingles.add(new HandData(none, HandData.TYPE_SINGLE));
		// threeSingles has three hands and the other two splits have two each. Fewest hands rules
		// out threeSingles, and the score must then prefer the bomb over twoSingles.
		Vector<Vector<HandData>> splits = new Vector<Vector<HandData>>(Arrays.asList(threeSingles, bombAndSingle, twoSingles));
		// Vector equality compares element by element, so the result must hold both hands in
		// order.
		assertEquals(bombAndSingle, new JudeyStrategy(splits).getOptimalCards());
	}

	@Test
	public void aFourJustBelowTheJokersIsABombBesideTheRocket() {
		Vector<Card> hand = new Vector<Card>();
		for (String name : "33;015;115;215;315;40;41".split(";"))
			hand.add(new Card(name));
		StringBuilder bombs = new StringBuilder();
		for (Card card : HandTypeOperate.getZhaDan(hand))
			bombs.append(card.getName()).append(';');
		// Each name is appended with a ';', so the string ends with one. 33 is left out, and the
		// four cards are followed by the rocket.
		assertEquals("015;115;215;315;40;41;", bombs.toString());
	}
}
