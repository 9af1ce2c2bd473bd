/*
 * Opens and checks consent preferences by forwarding to the component created for "WINGA" under
 * "CMP". waCmp performs the lookup and logs when it yields null.
 */
package com.wa.sdk.cmp;

import androidx.fragment.app.FragmentActivity;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;

public class WACmpProxy {
    public static void showConsentPreferences(FragmentActivity activity) {
        if (waCmp() != null) {
            waCmp().showPreferences(activity);
        }
    }

    /**
     * When no component is found the callback is never invoked, so a caller waiting on it gets no
     * answer.
     */
    public static void checkConsentPreferences(WACallback<Boolean> callback) {
        if(waCmp() != null) {
            waCmp().checkPreferences(callback);
        }
    }

    private static WAICmp waCmp() {
        WAICmp component = (WAICmp) WAComponentFactory.createComponent("WINGA", "CMP");
        if (component == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Not Support CMP module in CHANNEL_WA");
        }
        return component;
    }
}
