package com.wa.sdk.standin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.wa.sdk.admob.WAIAdMob;
import com.wa.sdk.admob.model.WAAdMobAdsCallback;
import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackWrapper;
import com.wa.sdk.core.WASdkProperties;

/**
 * Stand-in for the SDK's ads and UMP consent (ADMOB AD): ads are plain dialogs and a plain banner
 * view, ready again once closed. The test geography of setTest is kept in
 * WAConfig.SHARE_PRE_UMP_TEST_CONFIG; privacy options are required when it says EEA.
 */
public class WAStandInAdMob implements WAIAdMob {
    private boolean mShowing;

    private static SharedPreferences umpTest() {
        return WASdkProperties.getInstance().getApplicationContext()
                .getSharedPreferences(WAConfig.SHARE_PRE_UMP_TEST_CONFIG, Context.MODE_PRIVATE);
    }

    @Override
    public void setTest(boolean isTest) {
        umpTest().edit().putBoolean(WAConfig.SP_KEY_UMP_TEST_DEBUG, isTest)
                .putBoolean(WAConfig.SP_KEY_UMP_TEST_EEA, isTest).commit();
    }

    @Override
    public void bindBannerAd(Activity activity, ViewGroup adViewGroup) {
        adViewGroup.addView(StandInViews.label(activity, "Ad", "wa_banner_ad"));
    }

    @Override
    public boolean checkInterstitialAdReady() {
        return !mShowing;
    }

    @Override
    public void showInterstitialAd(Activity activity, WAAdMobAdsCallback callback) {
        showAd(activity, "Interstitial ad", callback, null);
    }

    @Override
    public boolean checkAppOpenAdReady() {
        return !mShowing;
    }

    @Override
    public void showAppOpenAd(Activity activity, WAAdMobAdsCallback callback) {
        showAd(activity, "App open ad", callback, null);
    }

    /** Closing the ad earns the reward. */
    @Override
    public void showRewardedAd(Activity activity, String rewardItem, String customData,
                               WAAdMobAdsCallback callback, String extra) {
        showAd(activity, "Rewarded ad: " + rewardItem, callback,
                () -> callback.onUserEarnedReward(rewardItem, customData));
    }

    private void showAd(Activity activity, String title, WAAdMobAdsCallback callback, Runnable beforeClose) {
        if (mShowing) {
            callback.onAdError(-1, "An ad is showing");
            return;
        }
        mShowing = true;
        StandInDialog.show(activity, title, "Ad", "Close", () -> {
            mShowing = false;
            if (beforeClose != null) {
                beforeClose.run();
            }
            callback.onAdClose();
        }, null, null, null, null);
        callback.onAdShow();
    }

    @Override
    public boolean checkUmpOptions() {
        return umpTest().getBoolean(WAConfig.SP_KEY_UMP_TEST_EEA, false);
    }

    @Override
    public void showUmpOptions(Activity activity, WACallback callback) {
        WACallback<Object> result = new WACallbackWrapper<Object>(callback);
        StandInDialog.show(activity, "Privacy options", "Change your consent for personalised ads?",
                "Save", () -> result.onSuccess(200, "Saved", null),
                "Close", result::onCancel, null, null);
    }

    @Override
    public void addUmpInitCallback(WACallback callback) {
        new WACallbackWrapper<Object>(callback).onSuccess(200, "UMP initialized", null);
    }
}
