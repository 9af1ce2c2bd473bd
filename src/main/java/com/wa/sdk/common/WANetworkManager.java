/*
 * Holds one process-wide ConnectivityManager, fetched by initialized, and answers whether the
 * active network is connected.
 */
package com.wa.sdk.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the connectivity service of the application context and tells whether the network is up.
 */
public final class WANetworkManager {
    private static final WANetworkManager INSTANCE = new WANetworkManager();
    /**
     * Null until initialized runs; isConnected treats that case as no connection.
     */
    private ConnectivityManager mConnectivityManager;

    private WANetworkManager() {
    }

    public static WANetworkManager getInstance() {
        return INSTANCE;
    }

    public void initialized(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        // A missing manager and a missing active network both leave info null, and the result is
        // then false.
        NetworkInfo info = mConnectivityManager == null ? null : mConnectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
