package com.wa.sdk.standin;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The plain views that the stand-ins put where the SDK would show its own: white text on a solid
 * dark blue.
 */
final class StandInViews {
    private StandInViews() {
    }

    static TextView label(Context context, String text, String tag) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTag(tag);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x30, 0x3F, 0x9F));
        view.setPadding(16, 8, 16, 8);
        return view;
    }
}
