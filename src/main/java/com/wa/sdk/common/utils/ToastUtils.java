/*
 * Shows toasts by two routes. Overloads taking only text or a string resource fetch the SDK's
 * stored application context and post the toast to the main looper, so any thread may call them.
 * Overloads taking an Activity show the toast at once on the calling thread. Each route does
 * nothing when its context is null.
 */
package com.wa.sdk.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.wa.sdk.core.WASdkProperties;

/**
 * 支持在 Activity或者Application 调用
 */
public class ToastUtils {
    private ToastUtils() {
    }

    public static void showLongToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int stringResId) {
        showToast(stringResId, Toast.LENGTH_LONG);
    }

    public static void showShortToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int stringResId) {
        showToast(stringResId, Toast.LENGTH_SHORT);
    }

    /**
     * Returns with no toast and no log when WASdkProperties has no application context yet, that
     * is, when getApplicationContext() returns null.
     */
    private static void showToast(int stringResId, int duration) {
        Context context = WASdkProperties.getInstance().getApplicationContext();
        if (context != null) {
            // The try covers only creating the handler and posting to it; the Toast is built and
            // shown later on the main thread, so an exception thrown there is neither caught nor
            // logged here.
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> Toast.makeText(context, stringResId, duration).show());
            } catch (Exception e) {
                LogUtil.e("WA_INTERFACE_4.8.0", "showToast 异常：" + e);
            }
        }
    }

    private static void showToast(String message, int duration) {
        Context context = WASdkProperties.getInstance().getApplicationContext();
        if (context != null) {
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> Toast.makeText(context, message, duration).show());
            } catch (Exception e) {
                LogUtil.e("WA_INTERFACE_4.8.0", "showToast 异常：" + e);
            }
        }
    }

    /**
     * There is no hop to the main looper here, so the caller must already be on a thread that can
     * show a Toast, normally the UI thread.
     */
    public static void showShortToast(final Activity context, final CharSequence msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShortToast(final Activity context, final int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(final Activity context, final CharSequence msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLongToast(final Activity context, final int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }
}
