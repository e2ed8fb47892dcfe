/*
 * Checks that WXEntryActivity, started with a WeChat answer code as an extra, shows the matching
 * share toast and then finishes, for success, user cancel and denied auth.
 */
package com.brivira.game.ddz2.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivira.game.ddz2.MainActivity;
import com.tencent.mm.sdk.openapi.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void eachAnswerOfTheShareShowsItsToastAndFinishes() {
		// MainActivity is started once first, and each entry activity then runs on top of it.
		Robolectric.buildActivity(MainActivity.class).setup();
		// Codes and toasts are paired by index; ERR_AUTH_DENIED expects the failure toast.
		int[] codes = { BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED };
		String[] toasts = { "分享成功", "取消分享", "分享失败" };
		for (int i = 0; i < codes.length; i++) {
			// The answer intent carries only the error code, under the extra key that BaseResp
			// reads.
			Intent answer = new Intent().putExtra("_wxapi_baseresp_errcode", codes[i]);
			WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertTrue(entry.isFinishing());
		}
	}
}
