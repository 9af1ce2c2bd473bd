/*
 * Wraps android.util.Log so that verbose, debug and info output follows the debug flag in
 * WASdkProperties. The flag is read on every call, so setDebugMode takes effect at once.
 */
package com.wa.sdk.common.utils;

import android.util.Log;

import com.wa.sdk.core.WASdkProperties;

/**
 * v, d and i print only in debug mode (WASdkProperties), w and e always.
 */
public class LogUtil {
    private LogUtil() {
    }

    public static void v(String tag, String msg) {
        if (WASdkProperties.getInstance().isDebugMode()) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (WASdkProperties.getInstance().isDebugMode()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (WASdkProperties.getInstance().isDebugMode()) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * The sub-tag overloads build "[subTag] msg"; for example, tag "Pay", sub-tag "init" and msg
     * "ok" log "[init] ok" under tag "Pay". They then apply the same debug rule as the
     * two-argument form.
     */
    public static void d(String tag, String subTag, String msg) {
        d(tag, "[" + subTag + "] " + msg);
    }

    public static void i(String tag, String subTag, String msg) {
        i(tag, "[" + subTag + "] " + msg);
    }

    public static void w(String tag, String subTag, String msg) {
        w(tag, "[" + subTag + "] " + msg);
    }

    public static void e(String tag, String subTag, String msg) {
        e(tag, "[" + subTag + "] " + msg);
    }

    /**
     * Gives the throwable's trace as one string, so it can be logged through these methods as a
     * message.
     */
    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
