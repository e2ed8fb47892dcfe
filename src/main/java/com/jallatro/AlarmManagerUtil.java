/*
 * Schedules, cancels and handles a one-shot wall-clock alarm that comes back to this same receiver
 * as a broadcast. startClock and cancelClock build identical intents with the same action and
 * request code 0, so cancel finds and removes the alarm that set created. When the broadcast
 * arrives while GameActivity has no instance, onReceive may play an asset sound, vibrates, and
 * opens DialogAct. The scheduling methods take their context from GameActivity.getInstance().
 */
package com.jallatro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.IOException;

import org.velritor.lime.GameActivity;

public class AlarmManagerUtil extends BroadcastReceiver {
	/**
	 * Shared by startClock and cancelClock; the two PendingIntents match only when action, target
	 * class and request code all agree.
	 */
	private static String ACTION = "com.jallatro.ddz3_hl_CLOCK";

	public static void cancelClock() {
		AlarmManager am = getAlarmManager(GameActivity.getInstance());
		Intent i = new Intent(GameActivity.getInstance(),
				AlarmManagerUtil.class);
		i.setAction(ACTION);
		PendingIntent sender = PendingIntent.getBroadcast(
				GameActivity.getInstance(), 0, i, 0);

		// The alarm is matched on an equal intent, so this removes the one startClock set.
		am.cancel(sender);
	}

	public static void commVibrate(Context ctx, long ms) {
		Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for ms milliseconds; onReceive passes 2000.
		vibrator.vibrate(ms);
	}

	public static AlarmManager getAlarmManager(Context context) {
		return (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * The player releases itself when playback completes, and each catch releases it so a failed
	 * open or prepare does not leave it held; prepare runs synchronously on the calling thread.
	 */
	static void play(String sound, Context ctx) {
		AssetManager am = ctx.getAssets();
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor descriptor = am.openFd(sound);
			player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			// Closing here is allowed because setDataSource has already taken the descriptor,
			// which the caller may close once that call returns.
			descriptor.close();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.prepare();
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			player.release();
		} catch (SecurityException e) {
			e.printStackTrace();
			player.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			player.release();
		} catch (IOException e) {
			e.printStackTrace();
			player.release();
		}
	}

	public static void startClock(String sound, long time) {
		AlarmManager am = getAlarmManager(GameActivity.getInstance());
		Intent i = new Intent(GameActivity.getInstance(),
				AlarmManagerUtil.class);
		i.setAction(ACTION);
		PendingIntent sender = PendingIntent.getBroadcast(
				GameActivity.getInstance(), 0, i, 0);

		// time is an offset in milliseconds from now, so 60000 fires about a minute later; RTC
		// does not wake a sleeping device, so delivery may wait until it wakes.
		am.set(AlarmManager.RTC, System.currentTimeMillis() + time, sender);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Nothing happens when the game is already running.
		if (GameActivity.getInstance() == null) { //游戏没开
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			if ((audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) &&
					(audioManager.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE)) { //不是静音和震动
				play("sounds/jiaofen/voice_jiaodizhu0_1.ogg", context);
			}
			// 震动
			commVibrate(context, 2000);
			Intent activity = new Intent(context, DialogAct.class);
			// NEW_TASK is needed because a receiver's context is not an Activity.
			activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(activity);
		}
	}
}
