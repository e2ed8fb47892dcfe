/*
 * Downloads the file named by the "link" extra of a start intent and shows its progress in a
 * custom notification. onStart reads the extras and chooses a save folder: "xogame/cache/" under
 * external storage when it is mounted read-write, otherwise the app cache dir. It then derives the
 * file name, resets the progress throttle, draws a new random notification id and hands everything
 * to a FileDownloader with progressListener and threadCount. The download starts only when prepare
 * returns a negative value; any other result shows the downloader's message as a toast. installApk
 * opens a saved file with the system package installer.
 */
package com.jallatro.sdk.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.brivira.game.ddz2.R;
import com.jallatro.sdk.SdkLog;

import java.io.File;
import java.util.Random;

public class DownloadService extends Service {

	/**
	 * Assigned only inside updateProgressNotification, so it stays null until the first
	 * notification is posted; the error path in onStart checks for that.
	 */
	NotificationManager notificationManager;
	private String appId = null;
	private String apiKey = null;
	private String downloadLink;
	String savePath;
	private int threadCount = 1;
	String fileName = "";
	/**
	 * The default is replaced in every onStart by a random id from 10000 to 99999, so each
	 * download has its own notification.
	 */
	int notificationId = 998;
	/**
	 * Percent of the last notification refresh; onStart sets it back to 0 for each new download.
	 */
	private int lastProgress = 0;

	/**
	 * Returns the external storage root with a trailing separator when storage is mounted
	 * read-write or read-only, and null otherwise.
	 */
	private static String getSdcardPath() {
		String strSdcardPath = null;
		String theState = Environment.getExternalStorageState();
		boolean state = theState.equals(Environment.MEDIA_MOUNTED);
		if (!state) {
			state = theState.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
			if (state) {
				strSdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath()
						+ File.separator;
			}
		} else {
			strSdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator;
		}
		return strSdcardPath;
	}

	void updateProgressNotification(int downPercent) {
		// 进度至少增加5%才刷新通知（开始时的0%除外）
		if (downPercent > 0 && downPercent - lastProgress < 5) {
			return;
		}
		lastProgress = downPercent;
		String sdkpackage = this.getPackageName();
		// 下载进度notification
		try {
			// The manager is fetched again on each refresh and kept in the field for onStart's
			// cancel.
			notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
			Notification downLoadnotification = new Notification();
			downLoadnotification.icon = R.drawable.icon;
			downLoadnotification.ledARGB = 0xffff0000;
			downLoadnotification.ledOffMS = 300;
			downLoadnotification.ledOnMS = 300;
			final Intent notificationIntent = new Intent();
			downLoadnotification.contentIntent = PendingIntent.getActivity(
					getApplicationContext(), 0, notificationIntent, 0);
			downLoadnotification.contentView = new RemoteViews(sdkpackage, R.layout.download_notification);
			downLoadnotification.contentView.setProgressBar(R.id.download_progress, 100, downPercent, false);
			downLoadnotification.contentView.setTextViewText(R.id.download_name,
					fileName + "                                            ");
			downLoadnotification.contentView.setTextViewText(R.id.download_percent, downPercent + "%");
			// 参数一为notification的ID
			notificationManager.notify(notificationId, downLoadnotification);

		} catch (Exception e) {
			// Any failure while building or posting the notification is only printed, so it never
			// reaches the caller.
			e.printStackTrace();
		}
	}

	void showToast(String text) {
		Toast.makeText(this, text, DISPLAY_LONG).show();
	}

	private DownloadProgressListener progressListener = new ServiceProgressListener(this);

	static final int DISPLAY_LONG = Toast.LENGTH_LONG;

	Handler downloadHandler = new DownloadServiceHandler(this);

	/**
	 * Returns true only when it created a directory. It returns false when there is no storage
	 * root, storage is not mounted read-write, the folder already exists or mkdir fails. mkdir
	 * creates only the last path segment, so the parent must already exist.
	 */
	private static boolean ensureDirectory(String strPath) {
		String strSDPath = getSdcardPath();
		boolean created = false;
		if (strSDPath == null) {
			return created;
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String strAbsolutePath;
			// A path that already begins with the storage root, as savePath does in onStart, is
			// used as given; any other path is made relative to that root.
			if (strPath.startsWith(strSDPath))
				strAbsolutePath = strPath;
			else
				strAbsolutePath = strSDPath + strPath;
			if (!strAbsolutePath.endsWith(File.separator)) {
				strAbsolutePath += File.separator;
			}
			try {
				File fsPath = new File(strAbsolutePath);
				if (!fsPath.exists()) {
					created = fsPath.mkdir();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return created;
	}

	public final void installApk(String dir, String filename) {
		String filepath = dir + filename;
		try {
			// Makes the file readable by every user so that the installer app can open it.
			new File(filepath).setReadable(true, false);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		Intent mIntent = new Intent();
		// NEW_TASK is required when an activity is started from a Service context.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mIntent.setAction(Intent.ACTION_VIEW);
		mIntent.setDataAndType(Uri.fromFile(new File(dir, filename)),
				"application/vnd.android.package-archive");
		startActivity(mIntent);
	}

	@Override
	public IBinder onBind(Intent intent) {

		// Returning null allows the service only to be started, never bound.
		return null;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		SdkLog.info("DownloadService", "Service Finished");
	}

	@Override
	public void onLowMemory() {

		super.onLowMemory();

		SdkLog.info("DownloadService", "Low On Memory");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// A null intent has no link to download, so the start is ignored.
		if (intent == null)
			return;
		// 每次重新下载时，数据归零
		lastProgress = 0;
		FileDownloader downloaderUtils = new FileDownloader();
		// 获得下载URL
		appId = intent.getStringExtra("appId");
		apiKey = intent.getStringExtra("apikey");
		downloadLink = intent.getStringExtra("link");
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			savePath = getSdcardPath() + "xogame/cache/";
			ensureDirectory(savePath);
		} else {
			savePath = this.getCacheDir() + "/";
		}

		fileName = downloadLink.substring(downloadLink.lastIndexOf('/') + 1);
		if (fileName == null || "".equals(fileName.trim()))
			fileName = System.currentTimeMillis() + ".apk";
		// 每次下载使用单独的notificationId
		notificationId = new Random().nextInt(90000) + 10000;
		SdkLog.debug("DownloadService", "link=" + downloadLink);
		SdkLog.debug("DownloadService", "apikey=" + (apiKey != null ? "***" : null));
		SdkLog.debug("DownloadService", "appId=" + appId);
		SdkLog.debug("DownloadService", "saveFilePath=" + savePath);
		SdkLog.debug("DownloadService", "saveFileName=" + fileName);
		SdkLog.debug("DownloadService", "notificationid=" + notificationId);
		int result = downloaderUtils.prepare(downloadLink, savePath, fileName, progressListener,
				threadCount);
		SdkLog.debug("DownloadService", "result=" + result);
		if (result < 0) {
			try {
				// Posts the 0% bar before the download begins; this also assigns
				// notificationManager, which the cancel below relies on.
				updateProgressNotification(0);
				downloaderUtils.download();
			} catch (Exception e) {
				if (notificationManager != null) {
					notificationManager.cancel(notificationId);
				}
				e.printStackTrace();
				Toast.makeText(this, fileName + "下载时出现错误.", DISPLAY_LONG).show();
			}
		} else {
			Toast.makeText(this, downloaderUtils.message, DISPLAY_LONG).show();
		}
	}

}
