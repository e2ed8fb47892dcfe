/*
 * Stand-in for the game's web server: a small HTTP server on 127.0.0.1 that the tests start, at
 * the address that assets/settings.json gives. It hands out Unicom order ids
 * (/unicom/orderid: {"ok":["1"],"orderid":["..."]}, or ok 0 and no id while refusing orders),
 * and records every other request it is sent (the reports), answering them "ok".
 * Unknown paths under /missing answer 404.
 */
package gameweb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class GameWebServer {
	public static final int PORT = 18085;
	private final HttpServer server;
	private final List<String> requests = new CopyOnWriteArrayList<String>();
	private final AtomicInteger lastOrderId = new AtomicInteger(1000);
	private volatile boolean refuseOrders;

	public GameWebServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The path and query of each request received, in order. */
	public List<String> requests() {
		return requests;
	}

	/** While set, order id requests get no order id. */
	public void refuseOrders(boolean refuse) {
		refuseOrders = refuse;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String request = exchange.getRequestURI().toString();
		requests.add(request);
		int status = 200;
		String body = "ok";
		if (request.startsWith("/unicom/orderid")) {
			body = refuseOrders ? "{\"ok\":[\"0\"],\"orderid\":[\"\"]}"
					: "{\"ok\":[\"1\"],\"orderid\":[\"" + lastOrderId.incrementAndGet() + "\"]}";
		} else if (request.startsWith("/missing")) {
			status = 404;
			body = "not found";
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
