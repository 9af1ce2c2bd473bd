/*
 * Result type of loadAchievements: a list of the same WAUpdateAchievementResult objects that the
 * single-achievement calls report, returned as the stored list.
 */
package com.wa.sdk.social.model;

import java.util.List;

public class WALoadAchievementResult {
    private final List<WAUpdateAchievementResult> achievements;

    public WALoadAchievementResult(List<WAUpdateAchievementResult> achievements) {
        this.achievements = achievements;
    }

    public List<WAUpdateAchievementResult> getAchievements() {
        return achievements;
    }
}
