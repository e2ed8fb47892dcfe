/*
 * Each test sets the SIM operator through the telephony shadow, then calls Pay.pay with a charge
 * type, a price, three strings and the HaxeObject. It then waits for two results: the script's
 * "callback" call, whose arguments are recorded in callbacks, and the report request logged by the
 * local GameWebServer. The purchase stubs answer cancelled unless Purchase.answerPaid or
 * server.refuseOrders changes that.
 */
package com.jallatro.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brivira.game.ddz2.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import gameweb.GameWebServer;
import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.velritor.lime.HaxeObject;

/** Pay.pay through each route, back to the HaxeObject's callback and to the web server's report. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	GameWebServer server;
	MainActivity activity;
	final List<Object[]> callbacks = new ArrayList<Object[]>();
	final HaxeObject script = new HaxeObject(new HaxeObject.Receiver() {
		public void receive(String method, Object[] args) {
			if (method.equals("callback"))
				callbacks.add(args);
		}
	});

	@Before
	public void start() throws Exception {
		// pay is set to null through reflection so each test's first Pay.pay starts without the
		// value an earlier test left.
		Field pay = Pay.class.getDeclaredField("pay");
		pay.setAccessible(true);
		pay.set(null, null);
		server = new GameWebServer();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	void sim(String operator) {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	/** Runs the UI thread until the callback comes, or for five seconds. */
	Object[] awaitCallback(int count) throws InterruptedException {
		for (int i = 0; i < 100 && callbacks.size() < count; i++) {
			// Delivery goes through the main looper, so it is idled between 50 ms sleeps; the
			// count-th callback is returned, so awaitCallback(2) gives the second.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(count, callbacks.size());
		return callbacks.get(count - 1);
	}

	/**
	 * Matches requests by prefix, polling every 50 ms for up to 5 seconds, and fails with a list
	 * of every request logged.
	 */
	void awaitRequest(String prefix) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (String request : server.requests())
				if (request.startsWith(prefix))
					return;
			Thread.sleep(50);
		}
		throw new AssertionError(prefix + " not in " + server.requests());
	}

	@Test
	public void mmAnswersCancelledUnlessPaidAndReports() throws Exception {
		sim("46000");
		// Callback arguments are {0, result code, message}: 1 for cancelled, 0 for paid, 2 for a
		// failure. The report's p0 joins price and product (200 and A1 give 200A1), p1 is the user
		// id and p2 the same result code.
		Pay.pay(Pay.chargetype_MM, 200, "mm", "A1", "u1", script);
		assertArrayEquals(new Object[] { 0, 1, "订购取消" }, awaitCallback(1));
		awaitRequest("/report?type=2&p0=200A1&p1=u1&p2=1");

		// Makes the stubbed purchase answer paid on the next call.
		Purchase.answerPaid();
		Pay.pay(Pay.chargetype_MM, 200, "mm", "A1", "u1", script);
		assertArrayEquals(new Object[] { 0, 0, "订购成功" }, awaitCallback(2));
		awaitRequest("/report?type=2&p0=200A1&p1=u1&p2=0");
	}

	@Test
	public void mmPriceWithoutProductCodeFails() throws Exception {
		sim("46000");
		// A price of 300 has no product code, so the MM route fails with code 2.
		Pay.pay(Pay.chargetype_MM, 300, "mm", "A1", "u1", script);
		assertArrayEquals(new Object[] { 0, 2, "计费代码获取失败！" }, awaitCallback(1));
	}

	@Test
	public void woTakesItsOrderIdFromTheServer() throws Exception {
		sim("46001");
		// With the 46001 operator, the Voc route first asks the web server for an order id for the
		// user, with fixed serviceid and channelid, then reports with type 4.
		Pay.pay(Pay.chargetype_Voc, 200, "wo", "A1", "u1", script);
		assertArrayEquals(new Object[] { 0, 1, "cancelled" }, awaitCallback(1));
		awaitRequest("/unicom/orderid?uid=u1&serviceid=000000000102&channelid=00000000");
		awaitRequest("/report?type=4&p0=200A1&p1=u1&p2=1");

		// a user id with a space still makes a valid order request
		Pay.pay(Pay.chargetype_Voc, 200, "wo", "A1", "u 2", script);
		assertArrayEquals(new Object[] { 0, 1, "cancelled" }, awaitCallback(2));
		// The space in the user id arrives percent-encoded as %20.
		awaitRequest("/unicom/orderid?uid=u%202&");

		// Once the server refuses order ids, the payment fails with code 2.
		server.refuseOrders(true);
		Pay.pay(Pay.chargetype_Voc, 200, "wo", "A1", "u1", script);
		assertArrayEquals(new Object[] { 0, 2, "订单号创建失败！" }, awaitCallback(3));
	}

	@Test
	public void ctGoesThroughEgame() throws Exception {
		sim("46003");
		Pay.pay(Pay.chargetype_CT, 200, "ct", "A1", "u1", script);
		// The CT route's cancelled answer carries an empty message and reports with type 8.
		assertArrayEquals(new Object[] { 0, 1, "" }, awaitCallback(1));
		awaitRequest("/report?type=8&p0=200A1&p1=u1&p2=1");
	}

	@Test
	public void alipayAnswersCancelled() throws Exception {
		// This route runs without any SIM operator being set and reports with type 128.
		Pay.pay(Pay.chargetype_aliPay, 600, "ali", "A2", "u1", script);
		assertArrayEquals(new Object[] { 0, 1, "cancelled" }, awaitCallback(1));
		awaitRequest("/report?type=128&p0=600A2&p1=u1&p2=1");
	}

	@Test
	public void mmWithASimOfAnotherOperatorGivesNoCallback() throws Exception {
		sim("46001");
		// MM with a 46001 SIM gives no callback at all, even after the looper is idled.
		Pay.pay(Pay.chargetype_MM, 200, "mm", "A1", "u1", script);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(callbacks.isEmpty());
	}

	@Test
	public void getIMSIKnowsTheOperators() {
		String[] codes = { "46000", "46002", "46007", "46001", "46003", "46011", "" };
		// 46000, 46002 and 46007 map to 1, 46001 to 2, 46003 to 3, and 46011 or an empty code to
		// 0.
		int[] operators = { 1, 1, 1, 2, 3, 0, 0 };
		for (int i = 0; i < codes.length; i++) {
			sim(codes[i]);
			assertEquals(codes[i], operators[i], Pay.getIMSI());
		}
		// The last code set is empty, so both hasSIMCard and isMobile are false.
		assertTrue(Pay.hasSIMCard() == false && Pay.isMobile() == false);
	}
}
