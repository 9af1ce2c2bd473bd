/*
 * Exposes the AdMob features as static calls that each look up the component registered as "ADMOB"
 * under "AD" through WAComponentFactory and forward to it, keeping no state of their own. Every
 * method goes through getAdMobComponent: the showing and binding calls pass a lambda that runs
 * only when a component was found, while the readiness and UMP checks pass null and read the
 * returned instance. When no component is found an error is logged, the forwarding calls do
 * nothing and the boolean checks return false.
 */
package com.wa.sdk.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.wa.sdk.admob.model.WAAdMobAdsCallback;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;

/**
 * AdMob 组件的代理类
 */
public class WAAdMobPublicProxy {


    //兼容旧版本的setTest
    @Deprecated
    public static void setTest(Activity activity, boolean isTest) {
        // Unlike the other entry points, this one first runs initComponents with the activity, and
        // only then looks up the component to forward the flag.
        WASdkProperties.getInstance().initComponents(activity);
        getAdMobComponent(admob -> admob.setTest(isTest));
    }

    /**
     * 加载Banner广告
     */
    public static void bindBannerAd(Activity context, ViewGroup adViewGroup) {
        getAdMobComponent(admob -> admob.bindBannerAd(context, adViewGroup));
    }

    /**
     * 检查Interstitial广告是否已准备好
     *
     * @return 组件不存在时返回 false
     */
    public static boolean checkInterstitialAdReady() {
        WAIAdMob admob = getAdMobComponent(null);
        if (admob != null) {
            return admob.checkInterstitialAdReady();
        }
        return false;
    }


    /**
     * 展示Interstitial广告
     *
     * @param context  调用时的Activity上下文环境
     * @param callback 广告回调
     */
    public static void showInterstitialAd(Activity context, WAAdMobAdsCallback callback) {
        getAdMobComponent(admob -> admob.showInterstitialAd(context, callback));
    }

    /**
     * 检查App Open广告是否已准备好
     *
     * @return 组件不存在时返回 false
     */
    public static boolean checkAppOpenAdReady() {
        WAIAdMob admob = getAdMobComponent(null);
        if (admob != null) {
            return admob.checkAppOpenAdReady();
        }
        return false;
    }

    /**
     * 展示App Open广告
     */
    public static void showAppOpenAd(Activity context, WAAdMobAdsCallback callback) {
        getAdMobComponent(admob -> admob.showAppOpenAd(context, callback));
    }

    /**
     * 展示RewardAd广告
     *
     * @param context      调用时的Activity上下文环境
     * @param rewardItem   奖励物品的ID
     * @param customData   自定义数据
     * @param adCallback 广告回调
     */
    public static void showRewardedAd(Activity context, String rewardItem, String customData,
                                      WAAdMobAdsCallback adCallback) {
        // The fifth argument is always null here, so callers of this facade cannot supply it.
        getAdMobComponent(admob -> admob.showRewardedAd(context, rewardItem, customData,
                adCallback, null));
    }

    /**
     * 判断UMP组件的隐私选项是否可用
     *
     * @return 组件不存在时返回 false
     */
    public static boolean checkUmpOptions() {
        WAIAdMob admob = getAdMobComponent(null);
        if (admob != null) {
            return admob.checkUmpOptions();
        }
        return false;
    }

    /**
     * 弹出UMP隐私协议界面的接口
     */
    public static void showUmpOptions(Activity activity, WACallback callback) {
        getAdMobComponent(admob -> admob.showUmpOptions(activity, callback));
    }

    /**
     * 添加UMP初始化回调
     */
    public static void addUmpInitCallback(WACallback callback) {
        getAdMobComponent(admob -> admob.addUmpInitCallback(callback));
    }

    /**
     * Looks the component up again on every call. If one is found and caller is not null, it runs
     * caller on it synchronously before returning it. With a null caller it is a plain lookup
     * whose null result signals that the module is absent.
     */
    private static WAIAdMob getAdMobComponent(AdMobComponentCaller caller) {
        WAIAdMob admob = (WAIAdMob) WAComponentFactory.createComponent("ADMOB", "AD");
        if (admob == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "admob module dose not supported, "
                    + "please implementation 'wa-sdk-admob'.");
        } else if (caller != null) {
            caller.call(admob);
        }
        return admob;
    }

    /**
     * Single-method interface, so the public methods can pass the forwarding call as a lambda.
     */
    private interface AdMobComponentCaller {
        void call(WAIAdMob admob);
    }

}
