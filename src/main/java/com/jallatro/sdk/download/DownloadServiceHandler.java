/*
 * Turns the download messages into DownloadService actions on the main looper. PROGRESS carries
 * the percent in arg1, DONE installs the saved file, and FAILED shows msg.obj as a toast.
 */
package com.jallatro.sdk.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The service's side of a download: progress in the notification, the installer, or a toast. */
public class DownloadServiceHandler extends Handler {
	static final int PROGRESS = 1;
	static final int DONE = 2;
	static final int FAILED = -1;
	private final DownloadService service;

	public DownloadServiceHandler(DownloadService service) {
		// The main looper keeps the service's notification, installer and toast calls on the main
		// thread.
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PROGRESS:
			service.updateProgressNotification(msg.arg1);
			break;
		case DONE:
			service.installApk(service.savePath, service.fileName);
			break;
		case FAILED:
			service.showToast((String) msg.obj);
			break;
		}
	}
}
