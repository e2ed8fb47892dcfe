/*
 * Plays the single-player game server through ServerOutPortImpl the way the engine scripts do.
 * send passes a text message such as "108" or "609&count=1&cards=..." to onReceive, and the
 * server's answers reach LocalSeat through the shared HaxeObject, where next, await and playUntil
 * read them as maps of fields. start clears the seat's queue and starts a server, and stop ends it
 * and waits for its message thread, so every test begins with a fresh room. Tests that need the
 * server's internals reach the table and the game logic through GameRoomManager.
 */
package com.jallatro.ddz3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.velritor.lime.HaxeObject;

import example.LocalSeat;
import single_server.GameMessageThread;
import single_server.GameRoomManager;
import single_server.GameServer;
import single_server.game.logic.DdzHappyLogic;
import single_server.module.card.Card;
import single_server.module.table.GameTable;
import single_server.protocol.DelayMessage;
import single_server.protocol.impl.MessageChuPai;
import single_server.protocol.impl.MessageGameReady;

/** The single-player server as the engine scripts use it, through ServerOutPortImpl. */
@RunWith(RobolectricTestRunner.class)
public class ServerOutPortImplTest {
	// ServerOutPortImpl keeps the first callback it is given, so every test shares this one.
	static final LocalSeat seat = new LocalSeat();
	static final HaxeObject script = new HaxeObject(seat);

	@Before
	public void start() {
		seat.messages.clear();
		ServerOutPortImpl.initServer();
	}

	@After
	public void stop() throws InterruptedException {
		// The message thread is taken before exitGame, so the join waits for the thread this test
		// used, for at most 2 seconds.
		Thread messageThread = GameMessageThread.getInstance();
		ServerOutPortImpl.exitGame();
		messageThread.join(2000);
	}

	static void send(String message) {
		ServerOutPortImpl.onReceive(message, script);
	}

	static Map<String, String> next() throws InterruptedException {
		// Fails the test when seat.next(45) gives null, that is, when no message came within its
		// wait.
		Map<String, String> m = seat.next(45);
		assertNotNull("the server did not answer", m);
		return m;
	}

	static Map<String, String> await(String action) throws InterruptedException {
		Map<String, String> m;
		// Skips every message until one has the wanted action; if none comes, next fails the test.
		while (!(m = next()).get("action").equals(action))
			;
		return m;
	}

	/** Answers for the local seat until the server sends a message that ends the wait. */
	static Map<String, String> playUntil(String key) throws InterruptedException {
		Map<String, String> m;
		while (!(m = next()).containsKey(key)) {
			// seat.answer supplies the local seat's reply to a message, or null when none is
			// needed; the message carrying key is returned without being answered.
			String answer = seat.answer(m);
			if (answer != null)
				send(answer);
		}
		return m;
	}

	static DdzHappyLogic logic() {
		// The game logic hangs off the room's table as gameInstance, and the cast expects a
		// DdzHappyLogic game.
		return (DdzHappyLogic) table().gameInstance;
	}

	static GameTable table() {
		return GameRoomManager.getInstance().room.table;
	}

	@Test
	public void enterRoomSeatsTwoAiPlayersAndDeals() throws Exception {
		// 108 is answered with ok=1, then a 109 seating message (local seat at pos0=0, three
		// players), two 110 messages and the 601 deal.
		send("108");
		assertEquals("1", next().get("ok"));
		Map<String, String> seats = next();
		assertEquals("109", seats.get("action"));
		assertEquals("0", seats.get("pos0"));
		assertEquals("3", seats.get("count"));
		assertEquals("110", next().get("action"));
		assertEquals("110", next().get("action"));
		Map<String, String> deal = next();
		assertEquals("601", deal.get("action"));
		// 17 cards in each of three hands plus 3 bottom cards make 54, and calling starts at seat
		// 0.
		assertEquals(17, deal.get("paiList").split(";").length);
		assertEquals(3, deal.get("diPaiList").split(";").length);
		assertEquals("0", deal.get("jiaoPaiPlayerIdx"));
		for (int i = 0; i < 3; i++) {
			// Only seat 0 is a human client; seats 1 and 2 are AI.
			assertEquals(i > 0, table().getClient(i).isAI);
			assertEquals(17, table().getChairByIdx(i).CardsCountInHand);
		}
	}

	@Test
	public void callingAndRobbingSetsTheLandlordWhoTakesTheBottomCards() throws Exception {
		send("108");
		Map<String, String> deal = await("601");
		// a delayed message without a client is dropped and holds up none queued before it
		table().addDelayMessage(new DelayMessage(table().getClient(0), new MessageGameReady(), 0, true, false));
		table().addDelayMessage(new DelayMessage(null, new MessageChuPai(), 0, false, false));
		assertEquals("604", next().get("action"));
		// Answering the deal message sends the local seat's call.
		send(seat.answer(deal));
		Map<String, String> call = await("607");
		assertEquals("1", call.get("callLandlord"));
		assertEquals("202", call.get("CurCallScoreState"));
		// the AI players answer in turn
		assertEquals("1", await("608").get("jiaoPaiPlayerIdx"));
		Map<String, String> end = playUntil("zhuangJia_Idx");
		assertEquals("1", end.get("finishCallScore"));
		// the local seat calls and robs, so it is the landlord
		assertEquals("0", end.get("zhuangJia_Idx"));
		// The landlord's 17 cards plus the 3 bottom cards make 20.
		assertEquals(20, table().getChairByIdx(0).CardsCountInHand);
		for (String card : end.get("diPaiList").split(";"))
			assertTrue(table().getChairByIdx(0).CardsInHand.contains(new Card(card)));
	}

	@Test
	public void aPlayWithAWrongCountGetsAResyncAndARightOneIsPlayed() throws Exception {
		send("108");
		send(seat.answer(await("601")));
		// the seat takes the bottom cards into its hand
		seat.answer(playUntil("zhuangJia_Idx"));
		// The first card of the hand, taken after the seat picked up the bottom cards, is used as
		// the lead.
		String lead = seat.hand.get(0);
		// The claimed count of 21 disagrees with the server's 20, so the server sends a 617 resync
		// instead of playing, keeps all 20 cards and leaves the turn with seat 0.
		send("609&count=1&cards=" + lead + "&mycount=21");
		Map<String, String> resync = next();
		assertEquals("617", resync.get("action"));
		assertEquals("20", resync.get("cardsCountInHand0"));
		assertEquals(20, table().getChairByIdx(0).CardsCountInHand);
		assertEquals(0, logic().CurwhosTurn);

		// a pair with a card that is not held is refused, and the hand stays whole
		String held = null, missing = null;
		// Looks for a held card with a partner that is not held: suit + card.substring(1) swaps
		// the leading digit for 0 to 3, so for "13" it tries "03", "13", "23" and "33". Cards
		// starting with 4 are skipped, and the first hit is kept because a non-null missing stops
		// the inner loop for every later card.
		for (String card : seat.hand)
			for (int suit = 0; suit < 4 && missing == null && !card.startsWith("4"); suit++)
				if (!seat.hand.contains(suit + card.substring(1))) {
					held = card;
					missing = suit + card.substring(1);
				}
		send("609&count=2&cards=" + held + ";" + missing + "&mycount=20");
		assertEquals("617", next().get("action"));
		assertEquals(20, table().getChairByIdx(0).CardsInHand.size());

		// With the right count the play goes through: the 609 echoes seat 0 and the card, and the
		// hand drops from 20 to 19.
		send("609&count=1&cards=" + lead + "&mycount=20");
		Map<String, String> play = next();
		assertEquals("609", play.get("action"));
		assertEquals("0", play.get("idx"));
		assertEquals(lead, play.get("cards"));
		assertEquals(19, table().getChairByIdx(0).CardsCountInHand);
		// the AI players answer in turn
		assertEquals("1", await("609").get("idx"));
		assertEquals("2", await("609").get("idx"));
	}

	@Test
	public void aWholeGameEndsWithItsSettlementAndReadyDealsTheNext() throws Exception {
		send("108");
		Map<String, String> m;
		int bombs = 0;
		do {
			// Every message is answered for the local seat until the settlement, which carries
			// isStageEnd.
			m = next();
			// Plays with a handtype of 200 or more are counted together; the settlement's bombNum
			// leaves out huojian, hence bombs - rocket below.
			if (m.get("action").equals("609") && m.get("handtype") != null
					&& Integer.parseInt(m.get("handtype")) >= 200)
				bombs++;
			String answer = seat.answer(m);
			if (answer != null)
				send(answer);
		} while (!m.containsKey("isStageEnd"));
		int total = 0;
		for (int i = 0; i < 3; i++)
			total += Integer.parseInt(m.get("changeMoney" + i));
		// The three seats' money changes must sum to zero.
		assertEquals(0, total);
		int rocket = Integer.parseInt(m.get("huojian"));
		assertEquals(bombs - rocket, Integer.parseInt(m.get("bombNum")));

		logic().bombs = 2; // as if this game had had two bombs
		// Ready (604) deals a new game, which must reset bombs to 0.
		send("604");
		assertEquals(17, await("601").get("paiList").split(";").length);
		assertEquals(0, logic().bombs);
		// a play while the landlord is being called is refused, and the resync counts no played cards
		send("609&count=0&mycount=17");
		// noteCards holds 16 counters, all zero because no card has been played in the new game.
		assertEquals("0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0", await("617").get("noteCards"));
	}

	@Test
	public void leaveAnswersWithAndWithoutATable() throws Exception {
		// With no table yet, leaving answers idx -1 and isGaming 0.
		send("603");
		Map<String, String> leave = next();
		assertEquals("603", leave.get("action"));
		assertEquals("-1", leave.get("idx"));
		assertEquals("0", leave.get("isGaming"));

		send("108");
		await("601");
		// After the deal, leaving is accepted for seat 0 with isGaming 1, since a game is on.
		send("603");
		leave = await("603");
		assertEquals("1", leave.get("ok"));
		assertEquals("1", leave.get("type"));
		assertEquals("0", leave.get("idx"));
		assertEquals("1", leave.get("isGaming"));
	}

	@Test
	public void updatedUserInfoReachesTheNextEnterRoomAnswer() throws Exception {
		// 131 sets the user's name, money, sex and head, and the next 108 answer carries name1 and
		// userHead1 with those values.
		send("131&name=Tester&money=5000&sex=0&userHead=9");
		send("108");
		Map<String, String> seats = await("109");
		assertEquals("Tester", seats.get("name1"));
		assertEquals("9", seats.get("userHead1"));
		await("601");
	}

	@Test
	public void theServerPlaysForASeatThatDoesNotAnswer() throws Exception {
		send("108");
		await("601");
		// Moves the turn start 31000 ms back, so the server treats seat 0's call as overdue and
		// passes for it (callLandlord 0).
		logic().CurwhosTurnLeftStartTime -= 31000;
		Map<String, String> call = await("607");
		assertEquals("0", call.get("jiaoPaiPlayerIdx"));
		assertEquals("0", call.get("callLandlord"));
	}

	@Test
	public void exitGameStopsTheServerAndInitServerStartsAFreshOne() throws Exception {
		send("108");
		await("601");
		Thread messageThread = GameMessageThread.getInstance();
		ServerOutPortImpl.exitGame();
		messageThread.join(2000);
		// After exitGame the server flag is off, the message thread has ended and seat 0 of the
		// room's table is empty.
		assertFalse(GameServer.start);
		assertFalse(messageThread.isAlive());
		assertNull(GameRoomManager.getInstance().room.table.getClient(0));

		// A second initServer starts the server again, and a new 108 seats the player at position
		// 0.
		ServerOutPortImpl.initServer();
		assertTrue(GameServer.start);
		send("108");
		assertEquals("1", next().get("ok"));
		assertEquals("0", await("601").get("myPos"));
	}

	@Test
	public void withoutACallbackTheMessagesWaitForGetMessage() throws Exception {
		// ServerOutPortImpl keeps the first callback it gets, so the static field is cleared
		// through reflection to reach the queued mode.
		Field callback = ServerOutPortImpl.class.getDeclaredField("callback");
		callback.setAccessible(true);
		callback.set(null, null);
		ServerOutPortImpl.onReceive("108", null);
		java.util.List<String> actions = new java.util.ArrayList<String>();
		// getMessage returns an empty string when nothing is queued; polling every 50 ms for up to
		// 200 tries gives the server 10 seconds to reach the deal.
		for (int i = 0; i < 200 && !actions.contains("601"); i++) {
			String message = ServerOutPortImpl.getMessage();
			if (message.isEmpty())
				Thread.sleep(50);
			else
				actions.add(LocalSeat.parse(message).get("action"));
		}
		// Queued messages come out in the order the server sent them, starting with the echo of
		// 108.
		assertEquals(java.util.Arrays.asList("108", "109", "110", "110", "601"), actions);
	}
}
