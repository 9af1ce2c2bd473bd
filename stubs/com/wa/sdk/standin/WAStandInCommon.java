/*
 * Answers the common-module calls on the device itself. When checkSelfPermission finds a
 * permission not yet granted, it keeps the callback in mPermissionCallbacks under the permission's
 * name. onRequestPermissionsResult answers only results carrying REQUEST_PERMISSION, and it hands
 * each such callback its outcome once before dropping it. floatView looks up the label by
 * FLOAT_VIEW_TAG, so showing it twice still adds a single label. The lifecycle calls only write to
 * the log.
 */
package com.wa.sdk.standin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.WAActivityAdPage;
import com.wa.sdk.common.WAICommon;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackWrapper;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WASdkProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SDK's common module (WINGA CMN): logcat switches the SDK's debug log,
 * permissions go through Android's own request, the float view is a plain view on the activity,
 * and the lifecycle calls are logged.
 */
public class WAStandInCommon implements WAICommon {
    private static final String TAG = "WAStandInCommon";
    private static final int REQUEST_PERMISSION = 0x5741;
    private static final String FLOAT_VIEW_TAG = "wa_float_view";
    private final Map<String, WAPermissionCallback> mPermissionCallbacks = new HashMap<>();

    @Override
    public void enableLogcat(Activity activity) {
        WASdkProperties.getInstance().setDebugMode(true);
    }

    @Override
    public void disableLogcat(Activity activity) {
        WASdkProperties.getInstance().setDebugMode(false);
    }

    @Override
    public void log(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }

    @Override
    public void logEvent(String eventName, String eventParams, long value, String eventJson) {
        Log.i(TAG, "event " + eventName + " params=" + eventParams + " value=" + value + " json=" + eventJson);
    }

    /** Answers at once when granted, else requests it (after the explanation, when asked for). */
    @Override
    public void checkSelfPermission(Activity activity, String permission, boolean showPermissionDialog,
                                    String permissionTitle, String permissionMessage, WAPermissionCallback callback) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.onRequestPermissionResult(permission, true);
            }
            return;
        }
        mPermissionCallbacks.put(permission, callback);
        Runnable request = () -> activity.requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
        if (showPermissionDialog) {
            StandInDialog.show(activity, permissionTitle, permissionMessage, "OK", request, null, null, null, null);
        } else {
            request.run();
        }
    }

    @Override
    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return false;
        }
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            Log.i(TAG, "permission " + permissions[i] + " granted=" + granted);
            // Removing the callback rather than reading it means a second result for the same
            // permission finds nothing and calls no one.
            WAPermissionCallback callback = mPermissionCallbacks.remove(permissions[i]);
            if (callback != null) {
                callback.onRequestPermissionResult(permissions[i], granted);
            }
        }
        return true;
    }

    /** The app's page in the store. */
    @Override
    public void getAppUpdateLink(WACallback<String> listener) {
        String link = "market://details?id=" + WASdkProperties.getInstance().getApplicationContext().getPackageName();
        new WACallbackWrapper<>(listener).onSuccess(200, "", link);
    }

    @Override
    public void floatView(Activity activity, boolean show) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = content.findViewWithTag(FLOAT_VIEW_TAG);
        if (show && view == null) {
            content.addView(StandInViews.label(activity, "SDK", FLOAT_VIEW_TAG),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (!show && view != null) {
            content.removeView(view);
        }
    }

    @Override
    public void getAnnouncementInfo(Activity activity) {
        Log.i(TAG, "no announcement for " + activity);
    }

    @Override
    public WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> listener) {
        new WACallbackWrapper<>(listener).onSuccess(200, "", new WAResult<>(200, "", null));
        return new WAActivityAdPage(activity);
    }

    @Override
    public WAActivityAnalytics getActivityAnalytics(Activity activity) {
        return new WAActivityAnalytics(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        Log.d(TAG, "onCreate " + activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.d(TAG, "onStart " + activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(TAG, "onStop " + activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart " + activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy " + activity);
    }
}
