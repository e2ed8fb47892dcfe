/*
 * Robolectric tests of the alarm clock. startClock schedules one RTC alarm the given delay ahead
 * and cancelClock removes it. The receiver does nothing while MainActivity is alive; once that
 * activity is destroyed, it vibrates and opens DialogAct in a new task. The dialog's enter button
 * starts MainActivity, and its cancel button only finishes the dialog.
 */
package com.jallatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Vibrator;

import com.brivira.game.ddz2.MainActivity;
import com.brivira.game.ddz2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/** The alarm clock and the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AlarmManagerUtilTest {
	Application app;
	ActivityController<MainActivity> game;

	@Before
	public void start() {
		app = RuntimeEnvironment.getApplication();
		// Each test starts with MainActivity created, so a game counts as running until the test
		// destroys it.
		game = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void startClockSetsTheAlarmAndCancelClockRemovesIt() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		long before = System.currentTimeMillis();
		AlarmManagerUtil.startClock("sounds/clock.ogg", 60000);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		// The trigger time is bracketed by the clock read before and after the call, each plus the
		// 60000 ms delay, so any time the call took is allowed.
		assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 60000);
		AlarmManagerUtil.cancelClock();
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void theAlarmWakesThePlayerOnlyWhenNoGameRuns() throws Exception {
		new AlarmManagerUtil().onReceive(app, new Intent());
		// While the game is alive, the receiver starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());

		game.destroy();
		new AlarmManagerUtil().onReceive(app, new Intent());
		AssetFileDescriptor sound = app.getAssets().openFd("sounds/jiaofen/voice_jiaodizhu0_1.ogg");
		assertTrue(sound.getLength() > 0);
		// The vibrator is asked to run for 2000 ms.
		assertEquals(2000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(DialogAct.class.getName(), started.getComponent().getClassName());
		// FLAG_ACTIVITY_NEW_TASK is required because a receiver starts activities from a context
		// that is not an activity.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void dialogEnterStartsTheGameWhenNoneRunsAndCancelOnlyCloses() {
		// The game is destroyed first, so enter has no running game and starts MainActivity.
		game.destroy();
		DialogAct dialog = Robolectric.buildActivity(DialogAct.class).setup().get();
		dialog.findViewById(R.id.enter_game).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
		assertTrue(dialog.isFinishing());

		dialog = Robolectric.buildActivity(DialogAct.class).setup().get();
		dialog.findViewById(R.id.cancle_game).performClick();
		// Cancel finishes the dialog without starting anything.
		assertNull(shadowOf(dialog).getNextStartedActivity());
		assertTrue(dialog.isFinishing());
	}
}
