/*
 * Checks the static helpers of Installation, which take no context argument, so start first builds
 * a MainActivity with Robolectric for them to use. The tests cover the device id fallback chain,
 * the manifest values, the SMS composer intent, toasts, the exit report sent to a local
 * GameWebServer, and the external storage helpers. Telephony, secure settings and storage state
 * are set through Robolectric shadows before each call, so each assertion reads what the helper
 * derives from that state.
 */
package com.jallatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.brivira.game.ddz2.MainActivity;

import gameweb.GameWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallationTest {
	MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void idTakesDeviceIdThenSubscriberIdThenAndroidIdThenAKeptUuid() {
		// Each id() call reads the current state afresh: a null device id falls to the subscriber
		// id, an empty subscriber id falls to the secure ANDROID_ID, and with that null too a
		// generated UUID is used.
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setDeviceId("860000000000001");
		phone.setSubscriberId("460001234567890");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("860000000000001", Installation.id());
		phone.setDeviceId(null);
		assertEquals("460001234567890", Installation.id());
		phone.setSubscriberId("");
		assertEquals("a1b2c3", Installation.id());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		String uuid = Installation.id();
		// 36 is the length of a hyphenated UUID string (32 hex digits plus 4 hyphens); the
		// repeated call must return the same value, so the UUID is kept rather than made anew on
		// each call.
		assertEquals(36, uuid.length());
		assertEquals(uuid, Installation.id());
	}

	@Test
	public void versionAndPackageComeFromTheManifest() {
		assertEquals("1.0", Installation.getVersionName());
		assertEquals("com.brivira.game.ddz2", Installation.getPackageName());
	}

	@Test
	public void sendSmsOpensTheComposerWithNumberAndText() {
		Installation.sendSms("10086", "hello");
		// sendSms starts its intent through the MainActivity, so the intent is read from that
		// activity's shadow.
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:10086", sms.getDataString());
		assertEquals("hello", sms.getStringExtra("sms_body"));
	}

	@Test
	public void toastShowsTheText() {
		Installation.toast("saved");
		// Idling the main looper runs anything the toast queued there before the latest text is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitCountReachesTheWebServer() throws Exception {
		GameWebServer server = new GameWebServer();
		try {
			Installation.exitCount();
			// The report may arrive after exitCount returns, so the request log is polled every 50
			// ms for up to 5 seconds (100 tries).
			for (int i = 0; i < 100 && server.requests().isEmpty(); i++)
				Thread.sleep(50);
			assertEquals("[/report?type=tuichu&p0=]", server.requests().toString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void sdCardHelpersFollowTheCardState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(Installation.canWriteSDCard());
		String root = Installation.getSDCardRoot();
		assertTrue(root.endsWith("/"));
		// With the card mounted, createSDDir makes a directory named relative to the root and
		// returns true; the call given the root plus that same name returns false.
		assertTrue(Installation.createSDDir("xogame/"));
		assertFalse(Installation.createSDDir(root + "xogame"));

		// A read-only card still counts as present, but no directory can be made on it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertTrue(Installation.isExistSDCard());
		assertFalse(Installation.createSDDir("other"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With the card removed there is no root, so getSDCardRoot returns null.
		assertNull(Installation.getSDCardRoot());
	}
}
