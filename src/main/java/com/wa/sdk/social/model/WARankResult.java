/*
 * Result type of queryRankFriend and queryGlobalRankList, wrapping a list of Integer scores as
 * given.
 */
package com.wa.sdk.social.model;

import java.util.List;

public class WARankResult {
    private final List<Integer> scores;

    public WARankResult(List<Integer> scores) {
        this.scores = scores;
    }

    public List<Integer> getScores() {
        return scores;
    }
}
