package com.wa.sdk.apw;

import android.app.Activity;

/**
 * The app wall module (WAAPW APW).
 */
public interface WAIApw {
    void showEntryFlowIcon(Activity activity);

    void hideEntryFlowIcon(Activity activity);
}
