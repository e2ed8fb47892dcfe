/*
 * Android Handler that receives the MM SDK's init-finished message, posted by MmPurchaseListener,
 * and logs the reason text carried in msg.obj. Other message codes are ignored.
 */
package com.jallatro.pay.mm;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.jallatro.pay.PayChannel;

public final class MmInitHandler extends Handler {
	private static boolean initialized = false;
	
	/**
	 * Package-visible so that MmPurchaseListener can tag its message with this code.
	 */
	static final int MSG_INIT_FINISH = 10000;
	private static int MSG_PAY_FINISH = 10001;
	private static int MSG_ORDER_FINISH = 10002;
	private static int MSG_QUERY_FINISH = 10003;
	
	private String lastMessage;
	
	@SuppressWarnings("unused")
	private Activity activity;
	
	public MmInitHandler(Activity activity) {
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		if(what == MSG_INIT_FINISH) {
			logInitFinish((String)msg.obj);
		}
	}
	private static void logInitFinish(String reason) {
		PayChannel.logDebug("MMIAPHandler", "init finish:"+reason);
	}
}
