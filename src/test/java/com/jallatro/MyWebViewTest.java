/*
 * Drives MyWebView's static popup: load shows the popup and loads the URL on the main thread, a
 * load while it shows changes nothing, and the back button reports to the script and closes the
 * popup. The HaxeObject receiver records each call as its method and first argument, so the script
 * side can be checked as a list.
 */
package com.jallatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivira.game.ddz2.MainActivity;
import com.brivira.game.ddz2.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.velritor.lime.HaxeObject;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewTest {

	@Test
	public void loadShowsThePageAndBackClosesIt() {
		// MainActivity is built first; the result is not kept, because the popup is reached
		// through MyWebView's static fields.
		Robolectric.buildActivity(MainActivity.class).setup();
		final List<String> actions = new ArrayList<String>();
		HaxeObject script = new HaxeObject(new HaxeObject.Receiver() {
			public void receive(String method, Object[] args) {
				actions.add(method + ":" + args[0]);
			}
		});
		MyWebView.load("http://127.0.0.1:18085/page", script);
		// The popup and the page load wait on the main looper, so it is idled before mPop and
		// myWebView are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MyWebView.mPop.isShowing());
		assertEquals("http://127.0.0.1:18085/page", shadowOf(MyWebView.myWebView).getLastLoadedUrl());

		// a second load while the page shows is ignored
		MyWebView.load("http://127.0.0.1:18085/other", script);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1:18085/page", shadowOf(MyWebView.myWebView).getLastLoadedUrl());

		MyWebView.view.findViewById(R.id.web_view_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[goToAction:back]", actions.toString());
		assertFalse(MyWebView.mPop.isShowing());
	}
}
