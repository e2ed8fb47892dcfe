/*
 * Robolectric tests that start SMainActivity with an explicit intent and check what startup leaves
 * in GameGlobals and SdkManager, the order in which the back key is handled, the volume overlay,
 * the forwarding of package broadcasts and activity results to the game handler, and the boot
 * receiver. The @Before method resets the static globals and runs AsyncTasks inline, so each test
 * begins clean and sees startup finish.
 */
package com.brivira.game.ddz2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.jallatro.core.APKReceiver;
import com.jallatro.core.GameGlobals;
import com.jallatro.core.Popup;
import com.jallatro.core.Screen;
import com.jallatro.game.ddz2.GameScreen;
import com.jallatro.sdk.SdkManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The other version's main screen, started by an explicit intent, and its receivers. */
@RunWith(RobolectricTestRunner.class)
public class SMainActivityTest {
	Application app;
	ContentResolver settings;

	@Before
	public void start() {
		app = RuntimeEnvironment.getApplication();
		settings = app.getContentResolver();
		// The globals outlive each test's app, as they outlive an activity
		GameGlobals.activity = null;
		GameGlobals.sdk = null;
		GameGlobals.exitHandler = null;
		// made counts SdkManager constructions, so zeroing it lets the made-once check count only
		// this test.
		SdkManager.made = 0;
		SdkManager.bootMode = false;
		SMainActivity.initialized = false;
		// The startup task runs where it is started, so the test sees it end
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private ActivityController<SMainActivity> startMain() {
		ActivityController<SMainActivity> main = Robolectric.buildActivity(SMainActivity.class,
				new Intent(app, SMainActivity.class)).setup();
		// Idling the main looper delivers the message StartupTask posted to uiHandler, so the
		// event hub is open when startMain returns.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private boolean apkReceiverRegistered() {
		// True while any APKReceiver is registered on the application.
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			if (wrapper.getBroadcastReceiver() instanceof APKReceiver) {
				return true;
			}
		}
		return false;
	}

	private static boolean press(Activity activity, int keyCode) {
		// Calls onKeyDown directly and returns its answer, which is true when the activity took
		// the key.
		return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void startSetsUpTheGlobalsMakesTheSdkOnceAndOpensTheEventHub() throws Exception {
		// A known timeout of 60000 lets the test see the activity save it, set -1 while shown, and
		// restore it on pause.
		Settings.System.putInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		ActivityController<SMainActivity> main = startMain();
		SMainActivity activity = main.get();
		assertSame(activity, GameGlobals.activity);
		assertTrue(GameGlobals.screenWidth > 0 && GameGlobals.screenHeight > 0);
		assertTrue(GameGlobals.dispatcher != null && activity.bgLayout.isShown());
		assertSame(activity.bgLayout, activity.findViewById(R.id.bg_layout));
		assertTrue(apkReceiverRegistered());
		assertSame(SMainActivity.eventHub, GameGlobals.screenManager.getCurrentScreen());

		SdkManager sdk = GameGlobals.sdk;
		// Exactly one SdkManager is made during startup.
		assertEquals(1, SdkManager.made);
		assertTrue(sdk.started);
		assertEquals(app.getString(R.string.appID), sdk.confAppId);
		assertEquals(GameGlobals.screenWidth, sdk.screenWidth);
		assertEquals(GameGlobals.screenHeight, sdk.screenHeight);
		// The screen size is also stored as strings under screenW and screenH.
		assertEquals(GameGlobals.screenWidth + "", PreferenceManager.getDefaultSharedPreferences(app).getString("screenW", null));
		assertEquals(GameGlobals.screenHeight + "", PreferenceManager.getDefaultSharedPreferences(app).getString("screenH", null));

		assertEquals(60000, activity.savedScreenTimeout);
		assertEquals(-1, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT));
		main.pause();
		assertEquals(60000, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void backGoesToTheExitHandlerThenTheTopPopupThenLeavesTheGame() {
		SMainActivity activity = startMain().get();
		Screen hub = GameGlobals.screenManager.getCurrentScreen();
		hub.popups.push(new Popup(hub));
		// An exit handler that returns true takes the key, so the popup stays.
		GameGlobals.exitHandler = () -> true;
		assertTrue(press(activity, KeyEvent.KEYCODE_BACK));
		assertEquals(1, hub.popups.items.size());

		GameGlobals.exitHandler = null;
		// With no handler, back closes the top popup and the activity keeps running.
		press(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(hub.popups.items.isEmpty());
		assertFalse(activity.isFinishing());

		// With no popup left, back exits: the activity finishes, the APK receiver is unregistered,
		// GameGlobals.activity is cleared, and doExit is the last dispatched event.
		press(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
		assertFalse(apkReceiverRegistered());
		assertNull(GameGlobals.activity);
		assertEquals("doExit", GameGlobals.dispatcher.events.get(GameGlobals.dispatcher.events.size() - 1));
	}

	@Test
	public void volumeKeysShowTheOverlayOnceAndMoveTheMusicVolumeAndMenuIsNotTaken() {
		SMainActivity activity = startMain().get();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5 means one raise then two lowers land on 6 and then 4, one step per key.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		Screen hub = GameGlobals.screenManager.getCurrentScreen();
		// Three volume presses leave one overlay popup, so the overlay is added once, not once per
		// press.
		assertEquals(1, hub.popups.items.size());
		assertTrue(hub.popups.items.get(0) instanceof GameScreen);

		// The hub has no menu, so the menu key is not taken.
		assertFalse(press(activity, KeyEvent.KEYCODE_MENU));
	}

	@Test
	public void packageBroadcastsAndActivityResultsAreSentToTheGame() {
		SMainActivity activity = startMain().get();
		// Added, replaced and removed each reach the handler as command 1000006 with the package
		// name as data, once the looper is idled.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added")));
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.replaced")));
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.removed")));
		shadowOf(Looper.getMainLooper()).idle();
		activity.startActivityForResult(new Intent(Intent.ACTION_VIEW), 7);
		// RESULT_OK (-1) for request 7 comes back to the game as requestCode and resultCode
		// fields.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertEquals(Arrays.asList("1000006&data=com.example.added", "1000006&data=com.example.replaced",
				"1000006&data=com.example.removed", "1000006&requestCode=7&resultCode=-1"),
				GameGlobals.getHandler().commands);
	}

	@Test
	public void bootBroadcastSetsTheSdkBootModeBeforeAnySdkIsMade() {
		// No activity is started here, so bootMode is set before any SdkManager exists.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(SdkManager.bootMode);
	}
}
