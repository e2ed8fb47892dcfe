/*
 * Downloads one file over HTTP. prepare must be called first: it parses the link, makes the
 * folder, and keeps the target file and the listener. download then streams the HTTP body into
 * that file on a new thread, calling onProgress for each chunk and then onDone, or deleting the
 * partial file and calling onFailed.
 */
package com.jallatro.sdk.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/** Downloads one file over HTTP into a folder, on its own thread, reporting its progress. */
public class FileDownloader {
	/**
	 * The failure codes that prepare returns; it returns -1 when the download is ready.
	 */
	static final int BAD_LINK = 1;
	static final int NO_FOLDER = 2;
	/** Why the download cannot start, when prepare answers a code of 0 or more. */
	public String message;
	private URL url;
	private File file;
	private DownloadProgressListener listener;

	/** Negative when the download can start; threadCount is not used, one thread does it. */
	public int prepare(String link, String dir, String fileName, DownloadProgressListener listener,
			int threadCount) {
		try {
			url = new URL(link);
		} catch (MalformedURLException e) {
			message = "下载地址错误: " + link;
			return BAD_LINK;
		}
		File folder = new File(dir);
		// An existing folder is used as it is; otherwise mkdirs must succeed.
		if (!folder.isDirectory() && !folder.mkdirs()) {
			message = "无法创建下载目录: " + dir;
			return NO_FOLDER;
		}
		file = new File(folder, fileName);
		this.listener = listener;
		return -1;
	}

	public void download() {
		new Thread("FileDownloader") {
			@Override
			public void run() {
				try {
					fetch();
					listener.onDone();
				} catch (IOException e) {
					// Removes the partial file so that no broken file is left behind for the
					// installer.
					file.delete();
					listener.onFailed(file.getName() + "下载失败: " + e.getMessage());
				}
			}
		}.start();
	}

	private void fetch() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			int status = connection.getResponseCode();
			// Any status other than 200 fails the download, with the code in the message.
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + status);
			}
			// The length is -1 when the server gives none, and then no progress is reported.
			long total = connection.getContentLengthLong();
			long done = 0;
			byte[] buffer = new byte[4096];
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					done += n;
					if (total > 0) {
						// Example: 2048 of 8192 bytes gives 25. Multiplying in long before
						// dividing keeps the percent exact and avoids int overflow on large files.
						listener.onProgress((int) (done * 100 / total));
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
