/*
 * Stand-in for the WeChat SDK's answer (com.tencent.mm.sdk.openapi). WeChat hands it to the app
 * in an Intent extra, "_wxapi_baseresp_errcode".
 */
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	/**
	 * WeChat's SDK also defines ERR_COMM -1, ERR_SENT_FAILED -3 and ERR_UNSUPPORT -5, which this
	 * stub lacks.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
}
