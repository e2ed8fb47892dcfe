/*
 * Calls WXShare.readUrl for one URL on a new thread, so the request never blocks the caller's
 * thread.
 */
package com.brivira.game.ddz2.wxapi;

/**
 * Reports a share to the game's web server, off the UI thread.
 */
final class ShareReportThread extends Thread {
	private final String url;

	ShareReportThread(String url) {
		this.url = url;
	}

	@Override
	public void run() {
		WXShare.readUrl(url);
	}
}
