/*
 * Looks up the platform names registered for TRA in WASdkProperties, asks WAComponentFactory for
 * each one's component and forwards the event to it; a platform whose component comes back null is
 * skipped.
 */
package com.wa.sdk.track;

import android.content.Context;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.track.model.WAEvent;

import java.util.Set;

/**
 * Sends each event to every registered TRA component.
 */
public final class WATrackProxy {
    public static void trackEvent(Context context, WAEvent event) {
        Set<String> platforms = WASdkProperties.getInstance().getComponentsByModule("TRA").keySet();
        // With no TRA platforms, the error is only logged and the loop below does nothing.
        if (platforms.isEmpty()) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Track module dose not supported");
        }
        for (String platform : platforms) {
            WAITrack track = (WAITrack) WAComponentFactory.createComponent(platform, "TRA");
            if (track != null) {
                track.trackEvent(context, event);
            }
        }
    }
}
