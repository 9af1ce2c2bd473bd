/*
 * Declares the ad and consent calls of a platform's ADMOB module. It covers readiness checks for
 * interstitial and app-open ads, showing each ad kind with a WAAdMobAdsCallback, binding a banner
 * into a view group, and showing the UMP options with a WACallback.
 */
package com.wa.sdk.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.wa.sdk.admob.model.WAAdMobAdsCallback;
import com.wa.sdk.common.model.WACallback;

/**
 * The ads and UMP module (ADMOB AD).
 */
public interface WAIAdMob {
    void setTest(boolean isTest);

    void bindBannerAd(Activity activity, ViewGroup adViewGroup);

    boolean checkInterstitialAdReady();

    void showInterstitialAd(Activity activity, WAAdMobAdsCallback callback);

    boolean checkAppOpenAdReady();

    void showAppOpenAd(Activity activity, WAAdMobAdsCallback callback);

    /**
     * The only show method that takes a reward item and custom data;
     * WAAdMobAdsCallback.onUserEarnedReward takes the same two strings.
     */
    void showRewardedAd(Activity activity, String rewardItem, String customData,
                        WAAdMobAdsCallback callback, String extra);

    boolean checkUmpOptions();

    void showUmpOptions(Activity activity, WACallback callback);

    void addUmpInitCallback(WACallback callback);
}
