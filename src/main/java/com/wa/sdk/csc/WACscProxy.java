package com.wa.sdk.csc;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;

/**
 * Each call looks the CSC component up again; when it is absent only the error is logged.
 */
public final class WACscProxy {
    public static boolean isOpenAiHelp() {
        WAICsc csc = waCsc();
        return csc != null && csc.isOpenAiHelp();
    }

    public static void openAiHelpV2() {
        WAICsc csc = waCsc();
        if (csc != null) {
            csc.openAiHelpV2();
        }
    }

    private static WAICsc waCsc() {
        WAICsc csc = (WAICsc) WAComponentFactory.createComponent("CSC", "CSC");
        if (csc == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Customer service module dose not supported");
        }
        return csc;
    }
}
