/*
 * Checks HttpTextLoader.fetch against the local GameWebServer and against a com.sun HttpServer on
 * a free port. It then checks PayUtils' query-to-JSON parsing and its operator lookup from the SIM
 * operator code.
 */
package com.jallatro.pay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import gameweb.GameWebServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {

	@Test
	public void fetchReadsA200BodyAndGivesNullOtherwise() throws Exception {
		GameWebServer server = new GameWebServer();
		try {
			// A 200 answer gives its body, a 404 path gives null and a non-HTTP URL gives null.
			assertEquals("ok", new HttpTextLoader("http://127.0.0.1:" + GameWebServer.PORT + "/report?type=x").fetch());
			assertNull(new HttpTextLoader("http://127.0.0.1:" + GameWebServer.PORT + "/missing").fetch());
			assertNull(new HttpTextLoader("ftp://127.0.0.1/file").fetch());
		} finally {
			server.stop();
		}
	}

	@Test
	public void fetchKeepsCharactersThatSpanTwoReadsWhole() throws Exception {
		// 1000 copies of a character three bytes long in UTF-8 make a 3000-byte body, so a read
		// buffer whose size is not a multiple of three splits a character across reads; fetch must
		// still decode it whole.
		final byte[] body = new String(new char[1000]).replace('\0', '牌').getBytes("UTF-8");
		// Port 0 lets the system pick a free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			assertEquals(new String(body, "UTF-8"), new HttpTextLoader("http://127.0.0.1:" + server.getAddress().getPort() + "/").fetch());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void parseQueryToJsonKeepsThePairsBeforeOneWithoutEquals() throws Exception {
		// Each pair splits at its first '=', so b keeps "x=y"; a pair with no '=' ends the parse,
		// dropping that pair and every pair after it, as the missing c=3 shows.
		assertEquals("{\"a\":\"1\",\"b\":\"x=y\"}", PayUtils.parseQueryToJson("a=1&b=x=y", "&").toString());
		assertEquals("{\"a\":\"1\"}", PayUtils.parseQueryToJson("a=1&bad&c=3", "&").toString());
	}

	@Test
	public void getOperatorTypeFromTheSimOperator() {
		Context context = RuntimeEnvironment.getApplication();
		String[] codes = { "46000", "46002", "46007", "46001", "46003", "31026" };
		// Codes outside the known list, such as 31026, give 0.
		int[] types = { 1, 1, 1, 2, 3, 0 };
		for (int i = 0; i < codes.length; i++) {
			shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(codes[i]);
			assertEquals(codes[i], types[i], PayUtils.getOperatorType(context));
		}
	}
}
