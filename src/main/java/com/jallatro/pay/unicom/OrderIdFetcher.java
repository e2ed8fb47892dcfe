/*
 * Background task that asks the order server for an order id with an HTTP GET using 5-second
 * connect and read timeouts. When the JSON body's "ok" array starts with "1", it stores the first
 * "orderid" entry in the owner's orderId. In every case it then posts an OrderPostTask to the
 * owner's handler, so UnicomPay.onOrderCreated runs on that handler's thread.
 */
package com.jallatro.pay.unicom;

import com.jallatro.pay.PayChannel;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

final class OrderIdFetcher implements Runnable {
	private final String url;
	
	final UnicomPay owner;
	
	OrderIdFetcher(UnicomPay owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams()
				.setParameter("http.connection.timeout", 5000);
		httpClient.getParams().setParameter("http.socket.timeout", 5000);
		try {
			HttpGet httpGet = new HttpGet(this.url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			if (httpEntity != null) {
				String body = EntityUtils.toString(httpEntity);
				PayChannel.logDebug("XOPayment:UnicomWoOnlinePay" + "payInfo", body);
				try {
					JSONObject jsonObject = new JSONObject(body);
					JSONArray okArray = jsonObject
							.getJSONArray("ok");
					JSONArray orderIdArray = jsonObject
							.getJSONArray("orderid");
					// On any other value, a missing key or a parse error, orderId keeps the "" set
					// by UnicomPay.pay.
					if (okArray.getString(0).equals("1"))
						owner.orderId = orderIdArray.getString(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Placed after the finally block, so the post happens even when the request throws.
		this.owner.handler.post(new OrderPostTask(this));
	}
}
