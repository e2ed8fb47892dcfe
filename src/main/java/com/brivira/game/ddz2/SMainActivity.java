/*
 * Main game activity that builds the shared game objects and starts the SDK manager on top of
 * BaseActivity's lifecycle handling. onCreate runs the startup task and module initializer once
 * per process, guarded by the static initialized flag. initGame creates the session, engine, event
 * hub and delegate, then starts the SDK and attaches modules. exit clears that state so a later
 * launch repeats the setup, and the SDK manager in GameGlobals.sdk is created lazily from initGame
 * or onResume.
 */
package com.brivira.game.ddz2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;

import com.jallatro.core.BaseActivity;
import com.jallatro.core.GameGlobals;
import com.jallatro.game.ddz2.DataCenter;
import com.jallatro.game.ddz2.GameDelegate;
import com.jallatro.game.ddz2.GameEngine;
import com.jallatro.game.ddz2.GameScreen;
import com.jallatro.game.ddz2.GameSession;
import com.jallatro.game.ddz2.GameUtils;
import com.jallatro.game.ddz2.SoundConfig;
import com.jallatro.module.manager.ModuleManager;
import com.jallatro.module.startup.ModuleInitializer;
import com.jallatro.sdk.SdkManager;
import com.jallatro.storage.PreferenceStore;
import com.jallatro.ui.OverlayView;

/**
 * 主界面场景
 */
public class SMainActivity extends BaseActivity {
	/**
	 * Static so every part of the game reaches the same instances; initGame replaces them and exit
	 * clears gameSession.
	 */
	public static GameSession gameSession;
	public static GameEngine gameEngine;
	public static DataCenter dataCenter;
	public static EventHub eventHub;

	public static boolean enabled = true;
	public static String packageName = "";

	public static void setEnabled(boolean value) {
		enabled = value;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	// SDK BEGIN
	public static String channel = "YOUR_CHANNEL_ID";
	public static String secret  = "YOUR_APP_SECRET";
	
	/**
	 * Does nothing once GameGlobals.sdk exists, so calls from both initGame and onResume create at
	 * most one manager. It reads the app id resource through GameGlobals.activity, which
	 * BaseActivity.onCreate must already have set.
	 */
	private void initSdk() {
		if ( GameGlobals.sdk == null ) {
			PreferenceStore prefs = new PreferenceStore();
			// Screen size is stored only when the key is absent, so later runs keep the dimensions
			// recorded on the first launch.
			if(prefs.contains("screenW")==false){
				prefs.put("screenW", GameGlobals.screenWidth+"");
				prefs.put("screenH", GameGlobals.screenHeight+"");
			}
			String conf_appId = GameGlobals.activity.getResources().getString(R.string.appID);
			
			GameGlobals.sdk = new SdkManager(
					this.getApplicationContext(), "YOUR_APP_ID", conf_appId, GameGlobals.screenWidth, GameGlobals.screenHeight, this.getVersionName(), this.getVersionCode());
			SdkManager.setConnectTimeout(60);
			SdkManager.setDnsCacheTime(180);
			GameGlobals.sdk.start();
			SdkManager.setBootMode(false);
		}
	}
	
	
	/**
	 * Returns the manifest versionName, or an empty string if the package lookup fails.
	 */
	private String getVersionName() {
		// 获取packagemanager的实例
		String version = "";
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * Returns the manifest versionCode, or 0 if the package lookup fails.
	 */
	private int getVersionCode(){
		int version = 0;
		PackageManager packageManager = this.getPackageManager();
		PackageInfo pInfo;
		try {
			pInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			version = pInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return version;
	}

	/**
	 * 初始化引擎数据
	 */
	public final void initGame() {
		//创建游戏的gameSession
		gameSession = new GameSession();
		gameEngine = new GameEngine();
		eventHub = new EventHub();

		GameGlobals.gameDelegate = new GameDelegate();

		// GameUtils is initialised with the activity that BaseActivity.onCreate stored globally,
		// so onCreate must have run first.
		GameUtils.init(GameGlobals.activity);

		ModuleInitializer.prepare();
		SoundConfig.soundOn = true;
		SoundConfig.musicOn = true;
		this.initSdk();
		ModuleManager.attach(this);
	}

	void showEventHub() {
		GameGlobals.screenManager.openScreen(eventHub, null);
	}

	//SDK END
	Handler uiHandler = new MainHandler(this);
	
   public static boolean initialized=false;


	/**
	 * Clearing GameGlobals.activity makes the next BaseActivity.onCreate rebuild the globals and
	 * screen manager, and resetting initialized lets startup run again; super.exit then releases
	 * the screen manager, unregisters the package receiver and finishes.
	 */
	@Override
	public final void exit() {
		System.out.println("MainActivity:doExit");

		gameSession = null;
		GameGlobals.activity = null;
		GameGlobals.dispatcher.dispatch("doExit");
		initialized=false;
		  

		super.exit();
	}




	/**
	 * BaseActivity rebuilds this popup whenever its owner no longer matches the current screen.
	 */
	@Override
	public final OverlayView createVolumeScreen() {
		return new GameScreen(GameGlobals.screenManager.getCurrentScreen());
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Static flag, so a recreated activity in the same process skips the startup task and
		// module initializer until exit resets it.
		if(!initialized){
			initialized=true;
			packageName = getPackageName();
            new StartupTask(this).execute(new Void[0]);

            new ModuleInitializer(SMainActivity.this);
		}

	}




	@Override
	protected void onPause() {
		super.onPause();
		SdkManager.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Creates the SDK manager if nothing has set it yet, before forwarding the resume to
		// SdkManager.
		if(GameGlobals.sdk==null) {
			this.initSdk();
		}
		SdkManager.onResume(SMainActivity.this);
	}

}
