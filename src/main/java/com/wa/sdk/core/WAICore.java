/*
 * Declares a platform's core module: async parameter loading, initializing with an activity, debug
 * mode, the client id, privacy data and screens, URL opening, install campaign reporting,
 * teardown, exit and review. Most results arrive through a WACallback, while the three getters
 * return strings directly.
 */
package com.wa.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;

/**
 * The core module of a platform (module CORE).
 */
public interface WAICore {
    void loadParameterAsync(Context context, WACallback<Void> callback);

    void initialize(Activity activity);

    void setDebugMode(boolean debugMode);

    String getClientId(Context context);

    String getPrivacyUpdateTime(Context context);

    String getPrivacyUrl(Context context);

    void showPrivacyUI(Context context, WACallback<WAResult> callback);

    void showOpenUrl(Context context, WACallback<WAResult> callback);

    void reportInstallCampaign(Context context);

    void destroy(Context context);

    void exitGame(Activity activity, WACallback<WAResult> callback);

    void openReview(Activity activity, WACallback<Boolean> callback);
}
