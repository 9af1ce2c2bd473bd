package com.wa.sdk.track;

import android.content.Context;

import com.wa.sdk.track.model.WAEvent;

/**
 * The tracking module of a platform (module TRA).
 */
public interface WAITrack {
    void trackEvent(Context context, WAEvent event);
}
