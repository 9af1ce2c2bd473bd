package com.wa.sdk.standin;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.utils.WAActivityLifecycleUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.csc.WAICsc;

/**
 * Stand-in for the SDK's customer service (CSC CSC): on unless WAConfig.SP_KEY_CUSTOMER_SERVICE_SWITCH
 * is set false, and opened as a plain dialog on the top activity.
 */
public class WAStandInCsc implements WAICsc {
    @Override
    public boolean isOpenAiHelp() {
        return WASdkProperties.getInstance().getApplicationContext()
                .getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE)
                .getBoolean(WAConfig.SP_KEY_CUSTOMER_SERVICE_SWITCH, true);
    }

    @Override
    public void openAiHelpV2() {
        Activity activity = WAActivityLifecycleUtil.getInstance().getTopActivity();
        StandInDialog.show(activity, "Customer service", "How can we help? Your player id: "
                        + WASdkProperties.getInstance().getGameUserId(),
                "Close", null, null, null, null, null);
    }
}
