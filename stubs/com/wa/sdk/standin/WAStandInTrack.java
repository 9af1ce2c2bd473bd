package com.wa.sdk.standin;

import android.content.Context;
import android.util.Log;

import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.track.WAITrack;
import com.wa.sdk.track.model.WAEvent;

/**
 * Stand-in for the SDK's tracking service (WINGA TRA): writes each event to Android's log with
 * the player's values instead of sending it.
 */
public class WAStandInTrack implements WAITrack {
    @Override
    public void trackEvent(Context context, WAEvent event) {
        WASdkProperties properties = WASdkProperties.getInstance();
        Log.i("WAStandInTrack", event.getEventName() + " " + event.getEventValues()
                + " serverId=" + properties.getServerId()
                + " gameUserId=" + properties.getGameUserId()
                + " nickname=" + properties.getGameUserNickname()
                + " level=" + properties.getLevel());
    }
}
