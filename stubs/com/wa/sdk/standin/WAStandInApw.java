package com.wa.sdk.standin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.wa.sdk.apw.WAIApw;

/**
 * Stand-in for the SDK's app wall (WAAPW APW): the entry icon is a plain view on the activity's
 * content.
 */
public class WAStandInApw implements WAIApw {
    static final String ENTRY_ICON_TAG = "wa_apw_entry_icon";

    @Override
    public void showEntryFlowIcon(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.findViewWithTag(ENTRY_ICON_TAG) == null) {
            content.addView(StandInViews.label(activity, "Apps", ENTRY_ICON_TAG),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void hideEntryFlowIcon(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View icon = content.findViewWithTag(ENTRY_ICON_TAG);
        if (icon != null) {
            content.removeView(icon);
        }
    }
}
