/*
 * Stand-in for the game engine's activity (org.velritor.lime.GameActivity). The engine's renderer
 * and its scripts are not part of this app: this keeps only the members the app calls, and shows
 * a plain view where the engine would draw.
 */
package org.velritor.lime;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends Activity {
	private static GameActivity instance;
	private static final List<org.velritor.a.a> extensions = new ArrayList<org.velritor.a.a>();
	public Handler mHandler;

	/** The running game activity, or null while no game is open. */
	public static GameActivity getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static AssetManager getAssetManager() {
		return instance.getAssets();
	}

	public static void registerExtension(org.velritor.a.a extension) {
		extensions.add(extension);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		mHandler = new Handler();
		View view = new View(this);
		view.setBackgroundColor(Color.rgb(20, 90, 50));
		setContentView(view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
