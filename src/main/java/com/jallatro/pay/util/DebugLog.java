/*
 * Writes verbose Android log lines only while Payment reports debug mode; concatenating with ""
 * turns a null tag or text into "null".
 */
package com.jallatro.pay.util;

import android.util.Log;

import com.jallatro.pay.Payment;

/**
 * 调试日志的专用函数库.
 *
 */
public final class DebugLog {

    /**
     * 打印Verbose级别的调试日志.
     *
     * @param tag
     * @param info
     */
    public static void logVerbose(final String tag, final String info) {
        if (Payment.isDebug()) {
            Log.v("" + tag, "" + info);
        }
    }
}
