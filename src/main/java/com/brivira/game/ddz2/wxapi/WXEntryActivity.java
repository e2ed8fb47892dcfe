/*
 * Receives WeChat SDK callbacks for a share. On first launch or on relaunch it hands the intent to
 * the SDK, which then calls onReq or onResp. onResp shows a toast for the outcome and closes the
 * activity. The static userId is read by WXShare to build its share report URL.
 */
package com.brivira.game.ddz2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.velritor.lime.GameActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	/**
	 * Static so WXShare can read it without an instance; it stays empty until something assigns
	 * it.
	 */
	public static String userId="";
	public static String shareContent="";
	
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(GameActivity.getInstance(), "YOUR_WECHAT_APP_ID", false);
		
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent keeps getIntent in step with the newest delivery when this
		// activity instance is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.v("WXExtension", "微信主动调用");
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.v("WXExtension", "请求毁掉"+resp.errCode);
		// Authorization denial and every unlisted code show the same failure toast; only ERR_OK
		// and ERR_USER_CANCEL get their own text.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Toast.makeText(GameActivity.getInstance(), "分享成功", Toast.LENGTH_LONG).show();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(GameActivity.getInstance(), "取消分享", Toast.LENGTH_LONG).show();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(GameActivity.getInstance(), "分享失败", Toast.LENGTH_LONG).show();
			break;
		default:
			Toast.makeText(GameActivity.getInstance(), "分享失败", Toast.LENGTH_LONG).show();
			break;
		}
		
		// Runs after every branch, so the activity closes whatever the result was.
		finish();
	}


}
