package com.wa.sdk.standin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.wa.sdk.cmp.WAICmp;
import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackWrapper;
import com.wa.sdk.common.utils.WACPHelper;
import com.wa.sdk.core.WASdkProperties;

/**
 * Stand-in for the SDK's consent service (WINGA CMP): the preferences are a plain dialog, and the
 * choice made there is kept in SharedPreferences WAConfig.SHARE_PRE_CONFIG.
 */
public class WAStandInCmp implements WAICmp {
    private static final String KEY_CONSENT = "wa_sdk_cmp_consent";

    private static SharedPreferences prefs() {
        return WASdkProperties.getInstance().getApplicationContext()
                .getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE);
    }

    /** The consent screen needs a FragmentActivity. */
    @Override
    public void initialize(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            WACPHelper.crash(WACPHelper.IntegrationError.ConsentActivityError);
        }
    }

    @Override
    public void showPreferences(FragmentActivity activity) {
        StandInDialog.show(activity, "Consent preferences", "Do you consent to the use of your data?",
                "Consent", () -> prefs().edit().putBoolean(KEY_CONSENT, true).commit(),
                "Do not consent", () -> prefs().edit().putBoolean(KEY_CONSENT, false).commit(),
                null, null);
    }

    @Override
    public void checkPreferences(WACallback<Boolean> result) {
        WACallback<Boolean> callback = new WACallbackWrapper<>(result);
        if (prefs().contains(KEY_CONSENT)) {
            callback.onSuccess(200, "", prefs().getBoolean(KEY_CONSENT, false));
        } else {
            callback.onError(-1, "No consent choice made", null, null);
        }
    }
}
