/*
 * Shows a full-screen popup holding a WebView and reports its buttons back to the game through a
 * HaxeObject. load stores the callback and then, on the GameActivity handler, builds the popup
 * lazily through init and loads the URL. dismiss runs on the same handler. All state is static, so
 * every caller shares one popup, one WebView and one callback.
 */
package com.jallatro;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.brivira.game.ddz2.R;

import java.io.IOException;
import java.io.InputStream;

import org.velritor.lime.GameActivity;
import org.velritor.lime.HaxeObject;

public class MyWebView {
	
	static WebView myWebView = null;
	static PopupWindow mPop;
	static View view;
	static String currentUrl;
	static HaxeObject callback;
	
	/**
	 * Calls goToAction on the HaxeObject most recently passed to load. Before any load, callback
	 * is null and nothing is sent.
	 */
	static void callback(final String url){
		Log.v("WebViewHelp", "调用 Haxe代码=");
		if(callback!=null){
			 callback.call1("goToAction", url);
		}
	}
	
	/**
	 * Fades the page out over one second as each page starts and back in over two seconds when it
	 * finishes. init installs this client.
	 */
	static WebViewClient client = new WebViewClient() {
		@Override
		public final void onPageFinished(final WebView aWebView, 
				final String aUrl) {
			final AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
			animation.setDuration(2000);
			aWebView.startAnimation(animation);
			if (aWebView != null) {
				aWebView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public final void onPageStarted(final WebView aWebView,
				final String aUrl, final Bitmap aFavIcon) {
			final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.1f);
			animation.setDuration(1000);
			aWebView.startAnimation(animation);
			super.onPageStarted(aWebView, aUrl, aFavIcon);
		}
	};

	/**
	 * Popup work is posted to the handler, like load. If init has not run yet, it runs here, and
	 * the popup is closed only when it is showing.
	 */
	public static void dismiss() {
		GameActivity.getInstance().mHandler.post(new Runnable() {
			public void run() {
				if(mPop==null){
					init();
				}
				if (mPop.isShowing()) {
					mPop.showAtLocation(view, Gravity.CENTER, 0, 0);
					myWebView.stopLoading();
					mPop.dismiss();
				}
			}
		});

	}

	
	/**
	 * Returns null when the asset cannot be opened, because the IOException is only printed.
	 * BitmapFactory also returns null for data it cannot decode.
	 */
	static Bitmap getImageFromAssetsFile(String fileName) { 
		Bitmap image = null; 
		AssetManager am = GameActivity.getAssetManager();
		 
		try { 
			InputStream is = am.open(fileName); 
			image = BitmapFactory.decodeStream(is); 
			is.close(); 
		} catch (IOException e) { 
			e.printStackTrace(); 
		} 

		return image; 
	} 
	
	
	/**
	 * Must run before mPop, view or myWebView are used, and load and dismiss call it when mPop is
	 * null. The back button sends "back" before closing, and the other button reloads the page.
	 */
	public static void init() {
		LayoutInflater inflater = (LayoutInflater) GameActivity.getInstance()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
			view = inflater.inflate(R.layout.web_view,
					null);
		
		  mPop= new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		mPop.setTouchable(true);
		mPop.setFocusable(true);
		mPop.setBackgroundDrawable(new ColorDrawable(0));
		if (view != null) {
			myWebView = (WebView) view.findViewById(R.id.web_view_content);
		}
		view.findViewById(R.id.web_view_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyWebView.callback("back");
				dismiss();
			}
		});
		view.findViewById(R.id.web_view_shuiguoji).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myWebView.reload();
			}
		});
		myWebView.clearCache(false);
		myWebView.clearFormData();
		myWebView.clearHistory();
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setUserAgentString(null);
		// Serves a cached copy whenever one exists, even an expired one, and uses the network
		// otherwise.
		myWebView.getSettings().setCacheMode(myWebView.getSettings().LOAD_CACHE_ELSE_NETWORK);
		myWebView.requestFocus(View.FOCUS_DOWN);
		myWebView.setWebViewClient(client);
		 view.setBackgroundDrawable(new
		 BitmapDrawable(getImageFromAssetsFile("img/hall/hall_bg_xu.png")));
	}

	/**
	 * The callback is replaced at once on the caller's thread, but showing and loading happen
	 * later on the handler. A call made while the popup is up only swaps the callback and loads
	 * nothing.
	 */
	public static void load(final String url,final HaxeObject obj) {
		callback = obj;
		
		Log.v("WebViewHelp", "调用 object="+callback);
		GameActivity.getInstance().mHandler.post(new Runnable() {
			public void run() {
				if(mPop==null){
					init();
				}
				if (!mPop.isShowing() && view != null) {
					mPop.showAtLocation(view, Gravity.CENTER, 0, 0);
					myWebView.loadUrl(url);
				}
			}
		});
	}
}
