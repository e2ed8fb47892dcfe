/*
 * FileDownloader calls these on its worker thread, not on the main thread.
 */
package com.jallatro.sdk.download;

/** What FileDownloader reports while it downloads. */
public interface DownloadProgressListener {
	void onProgress(int percent);

	void onDone();

	void onFailed(String message);
}
