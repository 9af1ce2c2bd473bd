/*
 * Forwards showing and hiding of the entry icon to the component created for "WAAPW" under "APW".
 * The component is looked up again on each call, and an error is only logged when none is
 * returned.
 */
package com.wa.sdk.apw;

import android.app.Activity;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;

public final class WAApwProxy {
    public static void showEntryFlowIcon(Activity activity) {
        WAIApw apw = (WAIApw) WAComponentFactory.createComponent("WAAPW", "APW");
        if (apw != null) {
            apw.showEntryFlowIcon(activity);
        } else {
            LogUtil.e("WA_INTERFACE_4.8.0", "App wall module dose not supported");
        }
    }

    public static void hideEntryFlowIcon(Activity activity) {
        WAIApw apw = (WAIApw) WAComponentFactory.createComponent("WAAPW", "APW");
        if (apw != null) {
            apw.hideEntryFlowIcon(activity);
        } else {
            LogUtil.e("WA_INTERFACE_4.8.0", "App wall module dose not supported");
        }
    }
}
