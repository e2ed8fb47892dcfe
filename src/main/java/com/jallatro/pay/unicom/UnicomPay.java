/*
 * Payment channel for Unicom online billing, done in two steps. pay records the payId and
 * callback, gathers device data (IMEI, Wi-Fi MAC, app version, and text from the asset
 * premessable.txt), shows a progress dialog and calls createOrder, which starts an OrderIdFetcher
 * thread against the configured URL. When the fetcher finishes, OrderPostTask calls onOrderCreated
 * on the handler. onOrderCreated closes the dialog and either reports failure or starts
 * Utils.payOnline with a UnicomPayResultListener. The package-visible fields are the state shared
 * with those helper classes.
 */
package com.jallatro.pay.unicom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.unicom.dcLoader.Utils;
import com.unipay.account.AccountAPI;
import com.unipay.account.UnipayAccountPlatform;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.PayChannel;
import com.jallatro.pay.Payment;
import com.jallatro.pay.alipay.AlipayEnvChecker;

import java.io.InputStream;

public final class UnicomPay extends PayChannel {
	private static String appId = "YOUR_UNICOM_APP_ID";
	
	private static String appKey = "YOUR_UNICOM_APP_KEY";
	
	
	private static String logTag = "XOPayment:UnicomWoOnlinePay";
	
	
	/**
	 * Shown by pay and dismissed in onOrderCreated, so pay must run before onOrderCreated.
	 */
	ProgressDialog progressDialog;
	int payId;
	PayCallback callback;
	private String cachedOrderId;
	String orderId="";
	
	private AccountAPI.OnInitResultListener initListener;
	AccountAPI.OnAccountStatusChangedListener accountStatusListener;
	
	/**
	 * Created in the constructor, so it posts to the looper of the constructing thread, where
	 * onOrderCreated then runs.
	 */
	Handler handler;
	/**
	 * Set by UnicomInitListener. While it is true, the init methods skip
	 * UnipayAccountPlatform.init.
	 */
	boolean accountReady;
	String productCode;
	
	public UnicomPay(Activity activity, Payment payment) {
		super(activity, payment);
		initListener = new UnicomInitListener(this);
		accountStatusListener = new UnicomAccountListener(this);
		handler = new Handler();
		
		initAccountQuietly();
	}

	private static String getMacAddress(Context context) {
		WifiInfo wifiInfo = ((WifiManager) context
				.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		// Returns "" instead of null so the value can be passed to Uri.encode.
		if (wifiInfo.getMacAddress() == null) {
			return "";
		}
		return wifiInfo.getMacAddress();
	}
	
	private static String readAssetText(Context context, String fileName) {
		try {
			InputStream inputStream = context.getAssets().open(fileName);
			// Reads the whole asset in one call, sized by available(), and decodes it as GB2312.
			// Any exception yields null.
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			return new String(buffer, "GB2312");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	void onOrderCreated(String orderId) {
		progressDialog.dismiss();
		// OrderIdFetcher leaves "" in place unless the server confirmed an order, so that case is
		// reported here as failure (2).
		if (orderId.equals("")) {
			callback.payResult(payId, 2, "订单号创建失败！");
			return;
		}
		logDebug(logTag, "计费编码vacCode="+productCode);

		// The product code saved by pay is the billing code, and the server's order id identifies
		// this payment to the SDK.
		Utils.getInstances().payOnline(activity,
				productCode, "0", orderId, new UnicomPayResultListener(this));
	}
	
	private void createOrder(String uid, String serviceid, String channelid,
			String imei, String appversion, String macaddress,
			String ipaddress) {
		// Every value is URL-encoded except the game id. Following pay's call, the product code is
		// sent as serviceid and the asset text as channelid.
		String url = payment.config.getUnicomWoCreateOrderIdUrl()
				+ "?uid=" + Uri.encode(uid) + "&serviceid=" + Uri.encode(serviceid) + "&channelid="
				+ Uri.encode(channelid) + "&imei=" + Uri.encode(imei) + "&appversion=" + Uri.encode(appversion)
				+ "&macaddress=" + Uri.encode(macaddress) + "&gid=" + payment.config.getGameId() + "&ipaddress="
				+ Uri.encode(ipaddress);

		logDebug("XOPayment:UnicomWoOnlinePay" + "orderurl", url);
		// The request runs on its own thread, and the result comes back through OrderPostTask.
		new Thread(new OrderIdFetcher(this, url)).start();
	}
	
	private void initAccount() {
		try {
			if(!accountReady) {
				UnipayAccountPlatform.init(activity
						,
						appId,
						appKey, 
						initListener);
			}
		} catch (AccountAPI.BusyException e) {
		}
	}
	
	private void initAccountQuietly() {
		try {
			if(!accountReady) {
				UnipayAccountPlatform.init(activity
						,
						appId,
						appKey, 
						initListener);
			}
		} catch (AccountAPI.BusyException e) {
		}
	}
	
	@Override
	public void pay(int payId, int rmb,String channel, String userid,
			String productId, PayCallback callback) {
		super.pay(payId, rmb, channel, userid, productId, callback);
		
			this.payId = payId;
			this.callback = callback;
			// an order id left over from an earlier payment must not be reused
			this.orderId = "";
			logDebug(logTag, "pay："
					+ "rmb=" + rmb + ",xo=" + userid);
			String premessable = readAssetText(activity, "premessable.txt");
			String macaddress = getMacAddress(activity);

			this.productCode = payment.config.getUnicomWoProductNum(rmb, channel);

			// Indeterminate and not cancelable, so it stays until onOrderCreated dismisses it.
			progressDialog = ProgressDialog.show(activity,
					"支付", "初始化...", true, false);

			String imei = ((TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			String appversion = ""
					+ AlipayEnvChecker.getAppVersion(activity);
			
			// The ip address is always sent as an empty string.
			createOrder(userid, this.productCode, premessable, imei, appversion, macaddress, "");
	}
}
