/*
 * Base activity that owns the process-wide GameGlobals setup and routes lifecycle, menu and key
 * events to the current Screen of the screen manager. The first instance sets screen size, screen
 * manager, dispatcher, layout and the package receiver; pause and focus events pause and resume
 * the current screen and toggle GameGlobals.paused. Popups on the current screen take priority for
 * the back key and block the options menu, and volume keys show a volume popup built by
 * createVolumeScreen.
 */
package com.jallatro.core;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AbsoluteLayout;

import com.brivira.game.ddz2.R;
import com.jallatro.ui.OverlayView;
import com.jallatro.util.StringUtils;

public class BaseActivity extends Activity {
	/** This variable is used for updating. For saving previous screen timeout value. */
	public int savedScreenTimeout = 0;

	private OverlayView volumeScreen;
	
	/** Inherited class can override this method to create a volume screen. */
	public OverlayView createVolumeScreen() {
		return null;
	}

	APKReceiver apkReceiver;
	public AbsoluteLayout bgLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate");

		// Initialize GameGlobals
		if (GameGlobals.activity == null) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			GameGlobals.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
			GameGlobals.screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();

			GameGlobals.screenManager = new ScreenManager( this);
			GameGlobals.activity = this;
			if (GameGlobals.dispatcher == null) {
				GameGlobals.dispatcher = new Dispatcher();
			}

			this.setContentView(R.layout.l_bg_layout);

			bgLayout = (AbsoluteLayout) this.findViewById(R.id.bg_layout);

			// The receiver is registered only inside this branch; exit or onDestroy unregisters it.
			if (apkReceiver == null) {
				IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
				intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
				intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
				intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
				intentFilter.addDataScheme("package");
				apkReceiver = new APKReceiver();
				registerReceiver(apkReceiver, intentFilter);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		System.out.println("onConfigurationChanged");

		GameGlobals.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		GameGlobals.screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// Swaps the values so width is never smaller than height, e.g. 720x1280 becomes 1280x720.
		if (GameGlobals.screenHeight > GameGlobals.screenWidth) {
			int w = GameGlobals.screenWidth;
			GameGlobals.screenWidth = GameGlobals.screenHeight;
			GameGlobals.screenHeight = w;
		}

		if (GameGlobals.screenManager != null) {
			if (GameGlobals.screenManager.getCurrentScreen() != null) {
				GameGlobals.screenManager.getCurrentScreen();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume");
		
		// Volume keys adjust the music stream while the activity is in front; onPause resets this
		// with Integer.MIN_VALUE, the platform's default stream type.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		GameGlobals.lastResumeTime = StringUtils.now();

		// For disabling lock screen of system
		try {
			// The previous timeout is kept so onPause can restore it; any failure reading or
			// writing the setting is printed and ignored.
			savedScreenTimeout = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
			Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,
					-1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("onPause");

		setVolumeControlStream(Integer.MIN_VALUE);

		if (GameGlobals.screenManager != null) {
			if (GameGlobals.screenManager.getCurrentScreen() != null) {
				GameGlobals.screenManager.getCurrentScreen().pause();
			}
		}

		// For restoring lock screen of system
		try {
			// A value of 0 means nothing was read, so the setting is left untouched.
			if (savedScreenTimeout > 0) {
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,
						savedScreenTimeout);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		GameGlobals.paused = true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		System.out.println("onWindowFocusChanged");

		// The current screen resumes on regaining window focus, not in onResume, so it stays
		// paused while a dialog or other window covers it.
		if (hasFocus) {
			GameGlobals.paused = false;
			if (GameGlobals.screenManager != null) {
				if (GameGlobals.screenManager.getCurrentScreen() != null) {
					GameGlobals.screenManager.getCurrentScreen().resume();
				}
			}
		}
	}

	/**
	 * Releases the screen manager and clears it, unregisters the package receiver and finishes;
	 * clearing apkReceiver lets onDestroy skip a second unregister.
	 */
	public void exit() {
		setVolumeControlStream(Integer.MIN_VALUE);

		if (GameGlobals.screenManager != null) {
			GameGlobals.screenManager.release();
			GameGlobals.screenManager = null;
		}

		unregisterReceiver(apkReceiver);
		apkReceiver = null;
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
		if (apkReceiver != null) {
			unregisterReceiver(apkReceiver);
			apkReceiver = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.clear();
		// The screen's menu is inflated only when it has no open popups; otherwise the cleared
		// menu stays empty, and true is returned either way.
		if (GameGlobals.screenManager != null && GameGlobals.screenManager.getCurrentScreen() != null) {
			if (GameGlobals.screenManager.getCurrentScreen().popups.items.size() <= 0) {
				if (GameGlobals.screenManager.getCurrentScreen().menu != null) {
					MenuInflater inflater = new MenuInflater(this);
					inflater.inflate(GameGlobals.screenManager.getCurrentScreen().menu.menuResId, menu);
				}
			}
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (GameGlobals.screenManager != null) {
			if (GameGlobals.screenManager.getCurrentScreen() != null) {
				if (GameGlobals.screenManager.getCurrentScreen().menu != null) {
					// Item clicks reach the current screen's menu handler as a message with what 2
					// and the item id under "id".
					Message msg = new Message();
					msg.what = 2;
					msg.getData().putInt("id", item.getItemId());
					GameGlobals.screenManager.getCurrentScreen().menu.handler.handle(msg);
				}
			}
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyProcessed = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A non-null exit handler gets the back key first and consumes it when handleBack
			// returns true.
			if(GameGlobals.exitHandler != null && GameGlobals.exitHandler.handleBack()) {
				return true;
			}
			if (GameGlobals.screenManager != null) {
				if (GameGlobals.screenManager.getCurrentScreen() != null) {
					Screen screen = GameGlobals.screenManager.getCurrentScreen();
					int top = screen.popups.items.size() - 1;
					// The topmost popup takes the back key before the screen does
					if (top >= 0) {
						screen.popups.items.elementAt(top).onBack();
					} else {
						screen.onBackPressed();
					}
				}
			}

			// The back key is always consumed
			keyProcessed = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (GameGlobals.screenManager != null) {
				if (GameGlobals.screenManager.getCurrentScreen() != null) {
					// The menu key is consumed only when the screen reports it handled; otherwise
					// false lets the system handle it.
					if (GameGlobals.screenManager.getCurrentScreen().onMenuPressed()) {
						return true;
					}
				}
			}
		} else if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			// A new volume popup is built whenever the current screen changed since the last one,
			// so it always belongs to the screen showing it.
			if (volumeScreen == null || volumeScreen.owner != GameGlobals.screenManager.getCurrentScreen()) {
				volumeScreen = createVolumeScreen();
			}

			if (GameGlobals.screenManager != null && GameGlobals.screenManager.getCurrentScreen() != null
					&& GameGlobals.screenManager.getCurrentScreen().popups != null && volumeScreen != null) {
				PopupStack popups = GameGlobals.screenManager.getCurrentScreen().popups;
				boolean volumeBarShowed = popups.items != null && popups.items.indexOf(volumeScreen) >= 0;
				// The popup is pushed only if absent from the stack, so repeated presses reuse one
				// instance and just refresh its show time.
				if (!volumeBarShowed) {
					GameGlobals.screenManager.getCurrentScreen().popups.push(volumeScreen);
				}
				volumeScreen.setShowTime( StringUtils.now());
				if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					volumeScreen.volumeUp();
				} else {
					volumeScreen.volumeDown();
				}
				// Without a volume popup or current screen the key stays unprocessed, so the
				// system changes the volume itself.
				keyProcessed = true;
			}
		}

		if (keyProcessed) {
			return true;
		}
		return false;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request and result codes are sent to the game handler; the result Intent is not
		// forwarded.
		GameGlobals.getHandler().sendCommand( "1000006&requestCode=" + requestCode
				+ "&resultCode=" + resultCode);
	}
}
