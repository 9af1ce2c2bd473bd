/*
 * Declares a platform's common module: logcat switches and log output, event logging, runtime
 * permission checks, the app update link, the float view, announcements, and the activity ad page
 * and analytics objects. It also has a hook for each Activity lifecycle step, plus permission and
 * activity results, and every hook takes the Activity as its first argument.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;

/**
 * The common module of a platform (module CMN).
 */
public interface WAICommon {
    void enableLogcat(Activity activity);

    void disableLogcat(Activity activity);

    void log(int level, String tag, String msg);

    void logEvent(String eventName, String eventParams, long value, String eventJson);

    void checkSelfPermission(Activity activity, String permission, boolean showPermissionDialog,
                             String permissionTitle, String permissionMessage, WAPermissionCallback callback);

    /**
     * Returns a boolean, unlike onActivityResult and the other lifecycle hooks, which return
     * nothing.
     */
    boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void getAppUpdateLink(WACallback<String> listener);

    void floatView(Activity activity, boolean show);

    void getAnnouncementInfo(Activity activity);

    /**
     * Returns the page object directly and reports through the listener, whose WAResult is used as
     * a raw type.
     */
    WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> listener);

    /**
     * WAActivityAnalytics and WAActivityAdPage each keep only the Activity they were made for.
     */
    WAActivityAnalytics getActivityAnalytics(Activity activity);

    void onCreate(Activity activity, Bundle bundle);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onDestroy(Activity activity);
}
