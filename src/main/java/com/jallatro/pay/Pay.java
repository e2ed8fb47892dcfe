/*
 * Routes payment requests from the game to PayInterface implementations that are loaded by class
 * name. getInstance builds one shared Pay: it reads appid first, because the implementations'
 * constructors compare against it, and then instantiates every name in payitems. pay records the
 * request in static fields and, on the GameActivity handler, calls the implementation that
 * selectPay picks. Those static fields are read again when an implementation reports a result.
 */
package com.jallatro.pay;

import android.content.Context;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.velritor.lime.GameActivity;
import org.velritor.lime.HaxeObject;

public class Pay {

	public static String appid = "";
	public static int MchargeType;
	public static int Mrmb;
	public static String Muid;
	public static String MpayId;
	/**
	 * The types are single-bit flags, but selectPay matches exact values only. So a combined value
	 * such as 0x2 | 0x80 = 0x82 selects nothing.
	 */
	public final static int chargetype_27 = 0x1;
	public final static int chargetype_MM = 0x2;
	public final static int chargetype_Voc = 0x4;
	public final static int chargetype_CT = 0x8;
	public final static int chargetype_CmccCard = 0x10;// 移动卡
	public final static int chargetype_UnicomCard = 0x20;// 联通卡
	public final static int chargetype_CTCard = 0x40;// 电信卡
	public final static int chargetype_aliPay = 0x80;// 支付宝
	public final static int chargetype_zka = 0x100;
	public final static int chargetype_google = 0x200;// 谷歌
	public final static int chargetype_UnicomHJ = 0x400;
	public final static int chargetype_CTHJ = 0x800;
	public final static int chargetype_XIAOMI = 0x1000;// 小米
	public final static int chargetype_WOGAME = 0x2000;

	private Pay() {
		readAppid();
		maps = new HashMap();

		// Classes that fail to load are left out of maps, and selectPay retries them on demand.
		for (int i = 0; i < payitems.length; i++) {
			PayInterface psi = createInstance(payitems[i]);
			if (psi != null)
				maps.put(payitems[i], psi);
		}
	}



	private static Pay pay;

	public static Pay getInstance() {
		if (pay == null)
			pay = new Pay();
		return pay;
	}

	/**
	 * 支付入口
	 */
	public static void pay(int charge_type, int rmb, String orderIdMM,
			String lingci, String paiquId, final HaxeObject value) {
		Log.v("Pay", "-----------------------调用回调接口" + charge_type);
		Muid = paiquId;
		Mrmb = rmb;
		MchargeType = charge_type;
		MpayId = lingci;
		GameActivity.getInstance().mHandler.post(new Runnable() {
			public void run() {
				PayInterface psi = Pay.getInstance().selectPay(charge_type);
				Log.v("Pay", "-----------------------调用回调接口"
						+ (psi != null ? psi.getClass().getName() : null));
				if (psi != null)
					psi.pay(orderIdMM, rmb, lingci, paiquId, value);
			}
		});

	}

	public static boolean isMobile() {
		return getIMSI() == 1;
	}

	public static boolean isUnition() {
		return getIMSI() == 2;
	}

	public static boolean isElectric() {
		return getIMSI() == 3;
	}

	public static boolean hasSIMCard() {
		return getIMSI() > 0;
	}

	/**
	 * 1-移动,2-联通,3-电信
	 */
	public static int getIMSI() {
		// Matches the SIM operator string. Any of the first three codes found anywhere gives 1,
		// and an exact match of the next two gives 2 or 3. Null or anything else gives 0, which
		// hasSIMCard treats as no SIM.
		String imsi = ((TelephonyManager) GameActivity.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if (imsi != null) {
			if (imsi.indexOf("46000") >= 0 || imsi.indexOf("46002") >= 0
					|| imsi.indexOf("46007") >= 0) {
				return 1;
			} else if (imsi.equals("46001")) {
				return 2;
			} else if (imsi.equals("46003")) {
				return 3;
			}
		}
		return 0;
	}

	/**
	 * Maps a charge type to a payitems index. An unknown type leaves cls empty, and createInstance
	 * returns null for it. An instance created here, unlike one from the constructor, also gets an
	 * explicit init call before it is cached.
	 */
	PayInterface selectPay(int charge_type) {
		String cls = "";
		switch (charge_type) {
		case chargetype_MM:
			cls = payitems[0];
			break;
		case chargetype_Voc:
			cls = payitems[1];
			break;
		case chargetype_CT:
			cls = payitems[2];
			break;
		case chargetype_zka:
			cls = payitems[3];
			break;
		case chargetype_aliPay:
			cls = payitems[4];
			break;
		default:
			break;
		}
		Log.v("Pay", "-----------------------调用回调接口" + getIMSI());
		PayInterface temp = (PayInterface) maps.get(cls);
		if (temp == null) {
			temp = createInstance(cls);
			if (temp != null) {
				temp.init();
				maps.put(cls, temp);
			}
		}
		return temp;
	}

	PayInterface createInstance(String payitem) {
		// Returns null for a missing or empty name, a class that cannot be found, or one that
		// cannot be instantiated. These errors are only printed.
		if (payitem == null || payitem.equals(""))
			return null;
		Class cls = null;

		try {
			cls = Class.forName(payitem);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cls != null)
			try {
				return (PayInterface) cls.newInstance();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e2) {
				e2.printStackTrace();
			}
		return null;
	}

	String payitems[] = { "com.jallatro.pay.PayMM", "com.jallatro.pay.PayWo",
			"com.jallatro.pay.PayCte", "com.jallatro.pay.PayZka",
			"com.jallatro.pay.PayAli" };
	Map maps = null;

	/**
	 * Reads up to the first 1024 bytes of the asset as appid, using the default charset. On
	 * IOException, appid keeps its previous value.
	 */
	static void readAppid() {
		try {
			AssetManager am = GameActivity.getAssetManager();
			DataInputStream dataInput = new DataInputStream(am.open("xo.appid"));
			byte[] buff = new byte[1024];
			int length = dataInput.read(buff);
			appid = new String(buff, 0, length);
			dataInput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
