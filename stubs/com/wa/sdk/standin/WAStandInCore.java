/*
 * Answers the core-module calls locally. The first time WASdkProperties has an empty client id,
 * getClientId stores a 32-character hex id, which is a random 36-character UUID with its four
 * dashes removed; later calls and reportInstallCampaign reuse it. The privacy, exit and review
 * dialogs report success from their first button and onCancel from their second.
 */
package com.wa.sdk.standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.quaririo.lostageghg.R;
import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.WANetworkManager;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackWrapper;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAICore;
import com.wa.sdk.core.WASdkProperties;

import java.util.UUID;

/**
 * Stand-in for the SDK's server-backed core module (WINGA CORE, GOOGLE CORE): parameters load
 * when the network is up, the client id is made on this device, and the privacy page, exit and
 * review are plain dialogs.
 */
public class WAStandInCore implements WAICore {
    private static final String TAG = "WAStandInCore";

    @Override
    public void loadParameterAsync(Context context, WACallback<Void> callback) {
        if (WANetworkManager.getInstance().isConnected()) {
            callback.onSuccess(200, "Parameters loaded", null);
        } else {
            callback.onError(-1, "No network", null, null);
        }
    }

    @Override
    public void initialize(Activity activity) {
        Log.d(TAG, "initialize " + activity);
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        Log.d(TAG, "setDebugMode " + debugMode);
    }

    @Override
    public String getClientId(Context context) {
        WASdkProperties properties = WASdkProperties.getInstance();
        if (properties.getClientId().isEmpty()) {
            properties.setClientId(UUID.randomUUID().toString().replace("-", ""));
        }
        return properties.getClientId();
    }

    /** The time this app was last installed or updated, in epoch milliseconds. */
    @Override
    public String getPrivacyUpdateTime(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public String getPrivacyUrl(Context context) {
        return context.getString(R.string.wa_custom_tab_scheme) + "://privacy";
    }

    @Override
    public void showPrivacyUI(Context context, WACallback<WAResult> result) {
        WACallback<WAResult> callback = new WACallbackWrapper<>(result);
        StandInDialog.show(context, "Privacy policy", getPrivacyUrl(context),
                "Agree", () -> callback.onSuccess(200, "Agreed", new WAResult<>(200, "Agreed", null)),
                "Decline", callback::onCancel, null, null);
    }

    /** Opens the page stored under SP_KEY_OPEN_URL. */
    @Override
    public void showOpenUrl(Context context, WACallback<WAResult> result) {
        WACallback<WAResult> callback = new WACallbackWrapper<>(result);
        SharedPreferences config = context.getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE);
        String url = config.getString(WAConfig.SP_KEY_OPEN_URL, "");
        if (url.isEmpty()) {
            callback.onError(400, "No open url", null, null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        callback.onSuccess(200, url, new WAResult<>(200, url, null));
    }

    @Override
    public void reportInstallCampaign(Context context) {
        Log.d(TAG, "install reported, client id " + getClientId(context));
    }

    @Override
    public void destroy(Context context) {
        Log.d(TAG, "destroy");
    }

    @Override
    public void exitGame(Activity activity, WACallback<WAResult> result) {
        WACallback<WAResult> callback = new WACallbackWrapper<>(result);
        StandInDialog.show(activity, "Exit", "Exit the game?",
                "Exit", () -> callback.onSuccess(200, "exit success", new WAResult<>(200, "exit success", null)),
                "Cancel", callback::onCancel, null, null);
    }

    @Override
    public void openReview(Activity activity, WACallback<Boolean> result) {
        WACallback<Boolean> callback = new WACallbackWrapper<>(result);
        StandInDialog.show(activity, "Rate this game", "Would you rate this game?",
                "Rate", () -> callback.onSuccess(200, "Reviewed", true),
                "Not now", callback::onCancel, null, null);
    }
}
