/*
 * Covers ThirdInterface's statistics calls, which record nothing until Statistics has set the app
 * key and channel, and its share call, which hands a request to the WX API and reports the share
 * to the local GameWebServer. StatService and WXAPIFactory keep what they receive in static
 * fields, so the test reads them directly.
 */
package com.jallatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mobstat.StatService;
import com.brivira.game.ddz2.MainActivity;
import com.brivira.game.ddz2.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import gameweb.GameWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Statistics and WeChat sharing. */
@RunWith(RobolectricTestRunner.class)
public class ThirdInterfaceTest {
	MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void pauseAndResumeReachTheStatisticsOnlyAfterStatistics() {
		// Before Statistics has run, onPause must leave the event list empty.
		ThirdInterface.onPause(activity);
		assertTrue(StatService.events.isEmpty());
		ThirdInterface.Statistics("key1", "channel1");
		ThirdInterface.onPause(activity);
		ThirdInterface.onResume(activity);
		assertEquals("key1", StatService.appKey);
		assertEquals("channel1", StatService.appChannel);
		// Each event is recorded as the call name followed by the activity's simple class name.
		assertEquals("[onPause MainActivity, onResume MainActivity]", StatService.events.toString());
		assertEquals(0, ThirdInterface.onExitGame());
	}

	@Test
	public void wxShareSendsAWebpageWithA96PixelThumbnailAndReportsIt() throws Exception {
		GameWebServer server = new GameWebServer();
		try {
			// The report's userid parameter is taken from WXEntryActivity.userId, so it is set
			// before sharing.
			WXEntryActivity.userId = "u7";
			ThirdInterface.wxShare("come and play");
			assertEquals("come and play", WXEntryActivity.shareContent);
			SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
			assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
			assertTrue(req.message.mediaObject instanceof WXWebpageObject);
			// The thumbnail bytes are decoded back into a bitmap to check that they were scaled to
			// 96 by 96 pixels.
			Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
			assertEquals(96, thumb.getWidth());
			assertEquals(96, thumb.getHeight());
			// The report arrives asynchronously, so the request log is polled every 50 ms for up
			// to 5 seconds.
			for (int i = 0; i < 100 && server.requests().isEmpty(); i++)
				Thread.sleep(50);
			assertEquals("[/wxpage/weixinshare.jsp?userid=u7]", server.requests().toString());
		} finally {
			server.stop();
		}
	}
}
