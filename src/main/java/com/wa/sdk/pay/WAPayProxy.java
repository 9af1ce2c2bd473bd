/*
 * Static front for the billing component. Each method fetches the component through
 * WAComponentFactory, which builds it once and caches it, then forwards the call unchanged with
 * the callback included. isPayServiceAvailable answers false when the component is absent.
 */
package com.wa.sdk.pay;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.pay.model.WAPurchaseResult;

import java.util.List;

/**
 * Each call looks the WINGA pay component up again. When it is absent, the error is logged and a
 * callback, where there is one, gets -102.
 */
public final class WAPayProxy {
    public static void initialize(Activity activity, WACallback<WAResult> callback) {
        WAIPay pay = waPay();
        if (pay == null) {
            // A null callback is skipped, so a caller without one gets only the log line; the
            // result and throwable passed here are both null.
            if (callback != null) {
                callback.onError(-102, "Pay module dose not supported", null, null);
            }
            return;
        }
        // The caller's callback is handed on as it is, so success and error come from the
        // component itself.
        pay.initialize(activity, callback);
    }

    public static boolean isPayServiceAvailable(Context context) {
        WAIPay pay = waPay();
        return pay != null && pay.isPayServiceAvailable(context);
    }

    public static void payUI(Activity activity, String productId, String extInfo, WACallback<WAPurchaseResult> callback) {
        WAIPay pay = waPay();
        if (pay == null) {
            if (callback != null) {
                callback.onError(-102, "Pay module dose not supported", null, null);
            }
            return;
        }
        pay.payUI(activity, productId, extInfo, callback);
    }

    public static void queryInventory(WACallback<List<WAPurchaseResult>> callback) {
        WAIPay pay = waPay();
        if (pay == null) {
            if (callback != null) {
                callback.onError(-102, "Pay module dose not supported", null, null);
            }
            return;
        }
        pay.queryInventory(callback);
    }

    private static WAIPay waPay() {
        // Null when WINGA.PAY is not declared or can't be built, in which case the factory has
        // already logged too, so the miss gives two log lines. The cast expects the declared class
        // to implement WAIPay.
        WAIPay pay = (WAIPay) WAComponentFactory.createComponent("WINGA", "PAY");
        if (pay == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Pay module dose not supported");
        }
        return pay;
    }
}
