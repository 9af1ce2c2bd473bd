/*
 * Static facade over the components registered under the module "CMN". Logging, events,
 * permissions and the update link share one lazily created "WINGA" component held in
 * mCommonComponent, while the channel-taking methods look up a component for the given channel on
 * each call. The lifecycle methods fan an Activity callback out to the component of every channel
 * registered under "CMN". onActivityResult gives WACallbackManager first claim on a result.
 * Missing components are logged and turned into a no-op, false or null.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;

/**
 * 各个框架的入口类
 */

public final class WACommonProxy {

    /**
     * Cached "WINGA"/"CMN" component. It stays null after a failed lookup, so each later call
     * tries the factory again until one succeeds; once set, it is reused by every method on the
     * cached path.
     */
    private static WAICommon mCommonComponent;

    /**
     * Each cached-path method repeats this lookup, so it works whichever of them is called first.
     */
    public static void enableLogcat(Activity activity) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_4.8.0", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.enableLogcat(activity);
    }

    public static void disableLogcat(Activity activity) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_4.8.0", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.disableLogcat(activity);
    }

    public static void log(int level, String tag, String msg) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_4.8.0", "Logcat dose not supported");
                return;
            }
        }
        // When the component cannot be created the message is dropped; the fallback Log.e only
        // reports the missing module.
        mCommonComponent.log(level, tag, msg);
    }

    public static void logEvent(String eventName, String eventParams, long value, String eventJson) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_4.8.0", "Logcat dose not supported");
                return;
            }
        }
        // value and eventJson are forwarded unchanged, and the event is lost if no component
        // exists.
        mCommonComponent.logEvent(eventName, eventParams, value, eventJson);
    }

    /**
     * Returns whatever WACallbackManager reports. The Activity variant below treats true as the
     * result having been consumed.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return WACallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void checkSelfPermission(Activity activity,
                                           final String permission,
                                           WAPermissionCallback callback) {
        // Short form with no explanation dialog and no title or message; the outcome goes only to
        // callback.
        checkSelfPermission(activity, permission, false, null, null, callback);
    }

    public static void checkSelfPermission(Activity activity,
                                           final String permission,
                                           final boolean showPermissionDialog,
                                           String permissionTitle,
                                           String permissionMessage,
                                           WAPermissionCallback callback) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_4.8.0", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.checkSelfPermission(activity, permission, showPermissionDialog, permissionTitle, permissionMessage, callback);
    }

    public static boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_4.8.0", "Logcat dose not supported");
                // With no component the result is false.
                return false;
            }
        }
        return mCommonComponent.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static void requestNotificationPermission(Activity activity) {
        // Requests only when both conditions hold: the device runs API 33 (TIRAMISU) or later, and
        // the "FIREBASE"/"PUSH" component is supported. For example, API 32 with push support, or
        // API 34 without it, takes the else branch and only logs.
        boolean componentSupported = WASdkProperties.getInstance().isComponentSupported("FIREBASE", "PUSH");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && componentSupported) {
            // Passes a null callback and no dialog, so the outcome is not reported back here. The
            // log that follows is written right after this call returns.
            WACommonProxy.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS", false,
                    null, null, null);
            LogUtil.d("WA_INTERFACE_4.8.0", "已经申请通知权限，" + "当前 API：" + Build.VERSION.SDK_INT +
                    " , Firebase 模块：" + componentSupported);
        } else {
            LogUtil.d("WA_INTERFACE_4.8.0", "无需申请通知权限，" + "当前 API：" + Build.VERSION.SDK_INT +
                    " , Firebase 模块：" + componentSupported);
        }

    }

    public static void getAppUpdateLink(WACallback<String> listener) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_4.8.0", "Logcat dose not supported");
                // This is the only cached-path method that reports the missing component to its
                // caller, as error 400 when a listener is given. Once mCommonComponent is set,
                // this branch is not reached.
                if (listener != null) {
                    listener.onError(400, "WINGA platform not support module CMN", null, null);
                }
                return;
            }
        }
        mCommonComponent.getAppUpdateLink(listener);
    }

    public static void floatView(Activity activity, String channel, boolean b) {
        // Checks that the channel has a "CMN" entry in WASdkProperties before creating it. This
        // path neither reads nor fills mCommonComponent, even when channel is "WINGA".
        if (WASdkProperties.getInstance().getComponent(channel, "CMN") == null) {
            Log.e("WA_INTERFACE_4.8.0", "Common module dose not supported");
            return;
        }
        WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
        if (waiCommon == null) {
            Log.e("WA_INTERFACE_4.8.0", "Logcat dose not supported");
            return;
        }
        waiCommon.floatView(activity, b);
    }

    /**
     * Nothing is returned, and a missing component is only logged.
     */
    public static void getAnnouncementInfo(Activity activity, String channel) {
        if (WASdkProperties.getInstance().getComponent(channel, "CMN") == null) {
            Log.e("WA_INTERFACE_4.8.0", "Common module dose not supported");
            return;
        }
        WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
        if (waiCommon == null) {
            Log.e("WA_INTERFACE_4.8.0", "Logcat dose not supported");
            return;
        }
        waiCommon.getAnnouncementInfo(activity);
    }

    /**
     * Returns null both when the channel has no "CMN" entry and when creation fails, so callers
     * must check for null.
     */
    public static WAActivityAdPage getActivityAdPage(Activity activity, String channel, WACallback<WAResult> listener) {
        if (WASdkProperties.getInstance().getComponent(channel, "CMN") == null) {
            Log.e("WA_INTERFACE_4.8.0", "Common module dose not supported");
            return null;
        }
        WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
        if (waiCommon == null) {
            Log.e("WA_INTERFACE_4.8.0", "Logcat dose not supported");
            return null;
        }
        return waiCommon.getActivityAdPage(activity, listener);
    }

    /**
     * Same lookup as getActivityAdPage; null is returned on either failure.
     */
    public static WAActivityAnalytics getActivityAnalytics(Activity activity, String channel) {
        if (WASdkProperties.getInstance().getComponent(channel, "CMN") == null) {
            Log.e("WA_INTERFACE_4.8.0", "Common module dose not supported");
            return null;
        }
        WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
        if (waiCommon == null) {
            Log.e("WA_INTERFACE_4.8.0", "Logcat dose not supported");
            return null;
        }
        return waiCommon.getActivityAnalytics(activity);
    }

    public static void onCreate(Activity activity, Bundle bundle) {
        // Forwards to the component of every channel name registered under "CMN", in the order of
        // that map's key set. Names whose creation yields null are skipped without any log.
        for (String name : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(name, "CMN");
            if (waiCommon != null) {
                waiCommon.onCreate(activity, bundle);
            }
        }
    }

    public static void onStart(Activity activity) {
        for (String name : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(name, "CMN");
            if (waiCommon != null) {
                waiCommon.onStart(activity);
            }
        }
    }

    public static void onResume(Activity activity) {
        for (String name : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(name, "CMN");
            if (waiCommon != null) {
                waiCommon.onResume(activity);
            }
        }
    }

    public static void onPause(Activity activity) {
        for (String name : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(name, "CMN");
            if (waiCommon != null) {
                waiCommon.onPause(activity);
            }
        }
    }

    public static void onStop(Activity activity) {
        for (String name : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(name, "CMN");
            if (waiCommon != null) {
                waiCommon.onStop(activity);
            }
        }
    }

    public static void onRestart(Activity activity) {
        for (String name : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(name, "CMN");
            if (waiCommon != null) {
                waiCommon.onRestart(activity);
            }
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        for (String name : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(name, "CMN");
            if (waiCommon != null) {
                waiCommon.onNewIntent(activity, intent);
            }
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Results claimed by WACallbackManager stop here and are not passed to any "CMN"
        // component; only unclaimed results reach the loop below.
        if (onActivityResult(requestCode, resultCode, intent)) {
            return;
        }
        for (String name : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(name, "CMN");
            if (waiCommon != null) {
                waiCommon.onActivityResult(activity, requestCode, resultCode, intent);
            }
        }
    }

    public static void onDestroy(Activity activity) {
        // Like the other lifecycle methods, this asks the factory for each component rather than
        // using mCommonComponent.
        for (String name : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waiCommon = (WAICommon) WAComponentFactory.createComponent(name, "CMN");
            if (waiCommon != null) {
                waiCommon.onDestroy(activity);
            }
        }
    }
}
