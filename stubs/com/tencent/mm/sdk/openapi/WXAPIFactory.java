/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). There is no WeChat
 * here: the API keeps each request it is sent (sentRequests), answers a supported API level that
 * has the timeline, and hands an answer that WeChat put in an Intent to the event handler.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {
	public static final int SUPPORTED_API = 0x21020001;
	public static final List<BaseReq> sentRequests = new CopyOnWriteArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			// This value is fixed here, whereas the WeChat SDK gives 0 when WeChat is not
			// installed.
			public int getWXAppSupportAPI() {
				return SUPPORTED_API;
			}

			// This only records the request, where the WeChat SDK hands it to WeChat.
			public boolean sendReq(BaseReq req) {
				sentRequests.add(req);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("_wxapi_baseresp_errcode"))
					return false;
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
