/*
 * Tutorial-completed event sent under ghw_self_tutorial_completed with no values attached.
 */
package com.wa.sdk.track.model;

public class WATutorialCompletedEvent extends WAEvent {
    public WATutorialCompletedEvent() {
        super("ghw_self_tutorial_completed");
    }
}
