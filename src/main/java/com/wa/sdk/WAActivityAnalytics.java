package com.wa.sdk;

import android.app.Activity;

/**
 * The activity analytics of a common component, for the activity it was made for.
 */
public class WAActivityAnalytics {
    private final Activity mActivity;

    public WAActivityAnalytics(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
