/*
 * Receives one ad's events: shown, closed, failed with a code and message, and reward earned.
 */
package com.wa.sdk.admob.model;

public interface WAAdMobAdsCallback {
    void onAdShow();

    void onAdClose();

    void onAdError(int code, String message);

    void onUserEarnedReward(String rewardItem, String customData);
}
