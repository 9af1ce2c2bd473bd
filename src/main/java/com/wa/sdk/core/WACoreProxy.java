/*
 * Static facade that initializes the SDK and forwards settings and calls to core components found
 * by name through WAComponentFactory. initialize sets up activity tracking, networking and
 * properties, then loads parameters asynchronously through the WINGA core component and retries on
 * failure. Only after that load succeeds does it initialize every registered core component and
 * the CMP component and report the install campaign. Setters write straight into WASdkProperties;
 * most getters and UI calls go to the WINGA component and fall back to an empty string or to doing
 * nothing when it is absent.
 */
package com.wa.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wa.sdk.cmp.WAICmp;
import com.wa.sdk.common.WANetworkManager;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.WAActivityLifecycleUtil;
import com.wa.sdk.common.utils.WACPHelper;

public final class WACoreProxy {

    /**
     * Counts failed parameter loads; the field is static, so the retry callback shares it, and
     * each initialize call resets it.
     */
    private static int mRetryInitTimes;

    public static void initialize(Activity activity, WACallback<Void> callback) {
        mRetryInitTimes = 0;

        Context context = activity.getApplicationContext();

        // Activity tracking starts before any asynchronous work, so the launching activity is
        // recorded even if parameter loading later fails.
        WAActivityLifecycleUtil.getInstance().init(activity);

        WANetworkManager.getInstance().initialized(context);

        WASdkProperties.getInstance().initialize(context);

        WAICore center = (WAICore) WAComponentFactory.createComponent("WINGA", "CORE");
        if (center == null) {
            if (callback != null) {
                // Without the WINGA core component nothing else can run; the caller receives -102
                // and none of the post-load steps happen.
                callback.onError(-102, "initialize sdk fail, you need integrate WA Sdk first.", null, null);
            }
            return;
        }

        center.loadParameterAsync(context, new WACallback<Void>() {
            @Override
            public void onSuccess(int code, String message, Void data) {
                // Runs only after parameters load. It flags first entry, initializes every core
                // component, then CMP, then reports the install campaign, and only then reports
                // 200 to the caller.
                WASdkProperties.getInstance().setFirstEnterGame(true);
                coreInitialize(activity);
                cmpInitialize(activity);
                reportInstallCampaign(context);

                if (callback != null) {
                    callback.onSuccess(200, "Success", null);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(int code, String message, Void data, Throwable throwable) {
                // Each retry passes this same callback object, so the count keeps rising across
                // attempts. Failures 1 to 5 each schedule another load. The sixth failure, with
                // the count at 6, hands its code and message to the caller, which makes six
                // attempts in all.
                ++mRetryInitTimes;
                // 最多重试 5 次，每次间隔 1 秒
                if (mRetryInitTimes <= 5) {
                    LogUtil.w("WA_INTERFACE_4.8.0", "initialize sdk fail, retry times:" + mRetryInitTimes + ", error:" + code + ", " + message);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> center.loadParameterAsync(context, this), 1000);
                } else {
                    LogUtil.e("WA_INTERFACE_4.8.0", "initialize sdk fail, please check network.");
                    if (callback != null) {
                        callback.onError(code, message, null, null);
                    }
                }
            }
        });
    }

    private static void cmpInitialize(Activity activity) {
        WAICmp cmp = (WAICmp) WAComponentFactory.createComponent("WINGA", "CMP");
        if (cmp != null) {
            cmp.initialize(activity);
        }
    }

    public static void setClientId(String clientId) {
        WASdkProperties.getInstance().setClientId(clientId);
    }

    public static void setUserId(String userId) {
        WASdkProperties.getInstance().setUserId(userId);
    }

    public static void setGameUserId(String gameUserId) {
        WASdkProperties.getInstance().setGameUserId(gameUserId);
    }

    public static void setNickname(String nickname) {
        WASdkProperties.getInstance().setGameUserNickname(nickname);
    }

    public static void setUserFlag(String userFlag) {
        WASdkProperties.getInstance().setUserFlag(userFlag);
    }

    public static String getUserFlag() {
        return WASdkProperties.getInstance().getUserFlag();
    }

    public static void setServerId(String serverId) {
        WASdkProperties.getInstance().setServerId(serverId);
    }

    public static void setLevel(int level) {
        WASdkProperties.getInstance().setLevel(level);
    }

    public static void setDebugMode(boolean isDebug) {
        if (isDebug) {
            LogUtil.e("WA_INTERFACE_4.8.0", "调试已经开启 setDebugMode:" + isDebug);
        } else {
            Log.d("WA_INTERFACE_4.8.0", "调试关闭 setDebugMode:" + isDebug);
        }
        WASdkProperties.getInstance().setDebugMode(isDebug);

        // Forwards the flag to every component registered under the CORE module, not only to
        // WINGA.
        for (String component : WASdkProperties.getInstance().getComponentsByModule("CORE").keySet()) {
            WAICore center = (WAICore) WAComponentFactory.createComponent(component, "CORE");
            if (center != null) {
                center.setDebugMode(isDebug);
            }
        }
    }

    public static String getClientId(Context activity) {
        WAICore center = (WAICore) WAComponentFactory.createComponent("WINGA", "CORE");
        if (center != null) {
            return center.getClientId(activity);
        }

        // Returns an empty string when the WINGA core component cannot be created; the privacy
        // getters below use the same fallback.
        return "";
    }

    public static String getPrivacyUpdateTime(Context activity) {
        WAICore center = (WAICore) WAComponentFactory.createComponent("WINGA", "CORE");
        if (center != null) {
            return center.getPrivacyUpdateTime(activity);
        }

        return "";
    }

    public static String getPrivacyUrl(Context activity) {
        WAICore center = (WAICore) WAComponentFactory.createComponent("WINGA", "CORE");
        if (center != null) {
            return center.getPrivacyUrl(activity);
        }

        return "";
    }

    public static void showPrivacyUI(Context activity, WACallback<WAResult> callback) {
        WAICore center = (WAICore) WAComponentFactory.createComponent("WINGA", "CORE");
        // When the component is absent, the callback is never invoked.
        if (center != null) {
            center.showPrivacyUI(activity, callback);
        }
    }

    public static void showOpenUrl(Context activity, WACallback<WAResult> callback) {
        WAICore center = (WAICore) WAComponentFactory.createComponent("WINGA", "CORE");
        if (center != null) {
            center.showOpenUrl(activity, callback);
        }
    }

    private static void coreInitialize(Activity activity) {
        for (String component : WASdkProperties.getInstance().getComponentsByModule("CORE").keySet()) {
            WAICore center = (WAICore) WAComponentFactory.createComponent(component, "CORE");
            if (center != null) {
                // Each component is initialized before the check below, so the hint does not stop
                // initialization.
                center.initialize(activity);

                final boolean isOfficialPackage = WASdkProperties.getInstance().isOfficialPackage();
                final boolean isOfficialComponent = "GHGL".equals(component) || "GHGP".equals(component);

                // GHGL and GHGP are flagged only when the package is not official; tipsDebug
                // always logs the hint but shows a toast only in debug mode.
                if (!isOfficialPackage && isOfficialComponent) {
                    WACPHelper.tipsDebug("接入错误：非官网包无需接入 " + component + " 模块");
                }
            }
        }
    }

    private static void reportInstallCampaign(Context context) {
        WAICore center = (WAICore) WAComponentFactory.createComponent("WINGA", "CORE");
        if (center != null) {
            center.reportInstallCampaign(context);
        }
    }

    public static void destroy(Context activity) {
        // Like coreInitialize, this reaches every registered core component.
        for (String component : WASdkProperties.getInstance().getComponentsByModule("CORE").keySet()) {
            WAICore center = (WAICore) WAComponentFactory.createComponent(component, "CORE");
            if (center != null) {
                center.destroy(activity);
            }
        }
    }

    public static void exitGame(Activity activity, String channel, WACallback<WAResult> callback) {
        WAICore center = (WAICore) WAComponentFactory.createComponent(channel, "CORE");
        // channel names the core component to ask; when no such component is found, the exit is
        // reported as a success with code 200 right away.
        if (center == null ) {
            if (callback != null) {
                callback.onSuccess(200, "exit success", null);
            }
        } else {
            center.exitGame(activity, callback);
        }
    }

    public static void clearClientId(Context activity) {
        WASdkProperties.getInstance().clearClientId(activity);
    }
}
