package com.jallatro.sdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivira.game.ddz2.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The download service, started with a link to a small HTTP server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
	Application app = RuntimeEnvironment.getApplication();
	HttpServer server;
	byte[] apk = new byte[20000];

	@Before
	public void startServer() throws Exception {
		// Seed 7 makes the bytes the same on every run, so the saved file can be compared byte for
		// byte.
		new Random(7).nextBytes(apk);
		// Port 0 lets the system choose a free port; startDownload reads it back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/files/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void startDownload(String path) {
		Intent intent = new Intent(app, DownloadService.class).putExtra("appId", "1001").putExtra("apikey", "key")
				.putExtra("link", "http://127.0.0.1:" + server.getAddress().getPort() + path);
		// create then startCommand(0, 1) runs the service's start with flags 0 and start id 1.
		Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
	}

	/** Runs the main thread's messages until the answer comes, for up to ten seconds. */
	private static <T> T await(Supplier<T> answer) throws InterruptedException {
		// Up to 1000 tries with 10 ms sleeps gives about ten seconds; null is returned when the
		// supplier never answers.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = answer.get();
			if (value != null) {
				return value;
			}
			Thread.sleep(10);
		}
		return null;
	}

	@Test
	public void theFileArrivesWithItsProgressShownAndTheInstallerOpensIt() throws Exception {
		startDownload("/files/game.apk");
		Intent installer = await(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The installer intent's data names the saved file, expected in the app's cache directory
		// under the link's last path segment.
		File file = new File(installer.getData().getPath());
		assertEquals(new File(app.getCacheDir(), "game.apk").getCanonicalFile(), file.getCanonicalFile());
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertFalse(shadowOf(notifications).getAllNotifications().isEmpty());
		// The notification's RemoteViews are inflated to read the file name and the percent text
		// shown.
		View shown = shadowOf(notifications).getAllNotifications().get(0).contentView.apply(app, null);
		assertEquals("game.apk", ((TextView) shown.findViewById(R.id.download_name)).getText().toString().trim());
		assertTrue(((TextView) shown.findViewById(R.id.download_percent)).getText().toString().endsWith("%"));
	}

	@Test
	public void aLinkThatCannotBeFetchedToastsWhyAndOpensNoInstaller() throws Exception {
		// HttpServer answers 404 for a path no context matches, so the toast must name the file
		// and that status.
		startDownload("/files/missing.apk");
		String toast = await(ShadowToast::getTextOfLatestToast);
		assertTrue(toast, toast.contains("missing.apk") && toast.contains("404"));
		assertNull(shadowOf(app).getNextStartedActivity());
		// No partial file may be left in the cache.
		assertFalse(new File(app.getCacheDir(), "missing.apk").exists());
	}
}
