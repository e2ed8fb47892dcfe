/*
 * Posts each downloader callback as a message to DownloadService's downloadHandler, so the worker
 * thread never touches the service's UI directly.
 */
package com.jallatro.sdk.download;

/** Hands the download's progress to the service's handler, on the main thread. */
public class ServiceProgressListener implements DownloadProgressListener {
	private final DownloadService service;

	public ServiceProgressListener(DownloadService service) {
		this.service = service;
	}

	@Override
	public void onProgress(int percent) {
		// The percent goes in arg1, where DownloadServiceHandler reads it.
		service.downloadHandler.obtainMessage(DownloadServiceHandler.PROGRESS, percent, 0).sendToTarget();
	}

	@Override
	public void onDone() {
		service.downloadHandler.sendEmptyMessage(DownloadServiceHandler.DONE);
	}

	@Override
	public void onFailed(String message) {
		// The failure text goes as msg.obj and ends up in a toast.
		service.downloadHandler.obtainMessage(DownloadServiceHandler.FAILED, message).sendToTarget();
	}
}
