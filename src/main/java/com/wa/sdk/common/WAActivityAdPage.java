package com.wa.sdk.common;

import android.app.Activity;

/**
 * The activity ad page of a common component, shown on the activity it was made for.
 */
public class WAActivityAdPage {
    private final Activity mActivity;

    public WAActivityAdPage(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
