/*
 * Static helpers for the payment code. They read streams into text, turn separator-delimited
 * key=value strings into JSON, and query SIM state, operator, device id and app version from
 * Android services. Private helpers cover zero padding, URL encoding, MD5 hex digests and literal
 * string replacement. The methods share no state, and several of them catch exceptions and fall
 * back to an empty, zero or null result.
 */
package com.jallatro.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
* common utils
*/
public final class PayUtils {

    public static String readStreamToString(
            final InputStream inputStream) {
        // Decodes with the platform default charset. readLine drops line breaks, so the lines "a"
        // and "b" come back as "ab".
        BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder sb = new StringBuilder();
        try {
            while ((line = rd.readLine()) != null) {
                sb.append(line);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes the caller's stream even when reading failed, so the stream cannot be
                // reused afterwards.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * separator is a regular expression. With "&", "a=1&b=x=y" gives {"a":"1","b":"x=y"}. A part with
     * no '=' stops parsing, and the pairs before it are kept.
     */
    public static JSONObject parseQueryToJson(final String query, final String separator) {
        JSONObject res = new JSONObject();
        try {
            String[] params = query.split(separator);
            for (int i = 0; i < params.length; i++) {
                String[] param = params[i].split("=");
                // The value is the substring after the first '=', so later '=' signs stay in it.
                // For a part with no '=', the offset is past the end and substring throws.
                res.put(param[0], params[i].substring(param[0].length() + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static boolean isSimReady(final Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // True only for SIM_STATE_READY; an absent, locked or unknown SIM gives false.
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * return operator type
     * 1：移动 2：联通 3：电信
     *
     * @param context
     * @return int
     */
    public static int getOperatorType(final Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String temp = tm.getSimOperator();
        if (temp != null) {
            // The first three codes may appear anywhere in the operator string, while the last two
            // must match exactly. A null, empty or other value returns 0.
            if (temp.indexOf("46000") >= 0 || temp.indexOf("46002") >= 0 || temp.indexOf("46007") >= 0) {
                return 1;
            } else if (temp.equals("46001")) {
                return 2;
            } else if (temp.equals("46003")) {
                return 3;
            }
        }
        return 0;
    }

    private static int parseIntSafe(final String s) {
        int result = 0;
        if (s != null) {
            try {
                // Null or non-numeric input, for example "12a", leaves the result at 0.
                result = Integer.parseInt(s);
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    public static String getDeviceId2(final Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public static int getAppVersionCode(final Context context) {
        int res = 0;
        try {
            // If the package lookup fails, 0 is returned and logged.
            res = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v("getAPKVersionCode", "" + res);
        return res;
    }

    public static int getPackageVersionCode(final Context context) {
        int res = 0;
        PackageManager pm = context.getPackageManager();
        try {
            res = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    private static JSONObject parseJson(final String s) {
        JSONObject value = null;
        try {
            if (s != null) {
                // Null and malformed input both give null instead of throwing.
                value = new JSONObject(s);
            }
        } catch (Exception ignore) {
        }
        return value;
    }

    private static String padRight(final String s, final int len) {
        String result = s;
        if (result == null) {
            result = "";
        }
        int sLen = result.length();
        // Appends '0' until the length reaches len: padRight("ab", 5) gives "ab000". A string
        // already len characters or longer is returned unchanged.
        for (int i = 0; i < len - sLen; i++) {
            result += "0";
        }
        return result;
    }

    /**
     * url encode str
     *
     * @param str
     * @return
     */
    private static String urlEncode(final String str) {
        String res = str;
        if (res == null) {
            res = "";
        }
        try {
            // The text is trimmed before encoding, so " a b " becomes "a+b", because URLEncoder
            // turns spaces into '+'.
            res = URLEncoder.encode(res.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return res;
    }

    /**
     * 生成MD5.常用信息摘要算法.
     *
     * @param s
     * @return
     */
    private static String md5(final String s) {
        MessageDigest digest;
        try {
            digest = java.security.MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] result = s.toCharArray();
        byte[] bs = new byte[result.length];
        for (int i = 0; i < result.length; i++) {
            // Each char is narrowed to its low 8 bits. For text beyond Latin-1, the digest
            // therefore differs from one taken over the UTF-8 bytes.
            bs[i] = (byte) result[i];
        }
        bs = digest.digest(bs);
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            int v = bs[i] & 0xFF;
            // A leading zero for values under 16 keeps every byte at two hex digits, giving a
            // 32-character result.
            if (v < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(v));
        }
        return hexString.toString();
    }

    private static String replaceAll(
            final String str, final String a, final String b) {
        String res = "";
        if (str == null) {
            res = "";
        } else {
            int index = str.indexOf(a, 0);
            int bLen = str.length();
            int tail = 0;
            // Replaces non-overlapping matches from left to right: replaceAll("aXbXc", "X", "-")
            // gives "a-b-c". A null str gives "".
            while (index >= 0 && tail < bLen) {
                res += str.substring(tail, index) + b;
                tail = index + a.length();
                index = str.indexOf(a, tail);
            }
            if (tail < bLen) {
                res += str.substring(tail, bLen);
            }
        }
        return res;
    }

}
