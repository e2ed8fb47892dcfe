/*
 * Builds a report URL from a type and positional values, then fetches it with HttpTextLoader on a
 * new thread, dropping the answer. The singleton reads the report address from PayConfig once, on
 * the first getInstance.
 */
package com.jallatro.client;

import android.net.Uri;

import com.jallatro.pay.PayConfig;
import com.jallatro.pay.util.HttpTextLoader;

import org.velritor.lime.GameActivity;

/**
 * Reports to the game's web server (pay results, exit count), at the report address of the
 * settings.
 */
public class MessageManager {
	private static MessageManager instance;
	private final String reportUrl;

	private MessageManager(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	public static MessageManager getInstance() {
		// GameActivity.getContext must give a usable context at this first call; later calls reuse
		// the address read here.
		if (instance == null)
			instance = new MessageManager(new PayConfig(GameActivity.getContext()).getReportUrl());
		return instance;
	}

	/**
	 * Sends reportUrl?type=...&p0=...&p1=... off the UI thread.
	 */
	public void postMsg(String type, String... data) {
		// Example: type "pay" with data "3" and "ok" gives reportUrl?type=pay&p0=3&p1=ok, and
		// Uri.encode escapes each value.
		StringBuilder sb = new StringBuilder(reportUrl).append("?type=").append(Uri.encode(type));
		for (int i = 0; i < data.length; i++)
			sb.append("&p").append(i).append('=').append(Uri.encode(data[i]));
		final String url = sb.toString();
		new Thread(new Runnable() {
			public void run() {
				new HttpTextLoader(url).fetch();
			}
		}).start();
	}
}
