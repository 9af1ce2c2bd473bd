package com.wa.sdk.social.model;

/**
 * An achievement as it stands after a change: its steps, and whether it is unlocked and revealed.
 */
public class WAUpdateAchievementResult {
    private final String achievementName;
    private final int steps;
    private final boolean unlocked;
    private final boolean revealed;

    public WAUpdateAchievementResult(String achievementName, int steps, boolean unlocked, boolean revealed) {
        this.achievementName = achievementName;
        this.steps = steps;
        this.unlocked = unlocked;
        this.revealed = revealed;
    }

    public String getAchievementName() {
        return achievementName;
    }

    public int getSteps() {
        return steps;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public boolean isRevealed() {
        return revealed;
    }
}
