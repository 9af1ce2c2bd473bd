/*
 * Level-achieved event whose only value is the level, under the key level.
 */
package com.wa.sdk.track.model;

public class WALevelAchievedEvent extends WAEvent {
    public WALevelAchievedEvent(int level) {
        super("ghw_level_achieved");
        put("level", level);
    }
}
