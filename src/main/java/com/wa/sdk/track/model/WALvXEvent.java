/*
 * Event ghw_self_lv_x holding the given level under the key level.
 */
package com.wa.sdk.track.model;

public class WALvXEvent extends WAEvent {
    public WALvXEvent(int level) {
        super("ghw_self_lv_x");
        put("level", level);
    }
}
