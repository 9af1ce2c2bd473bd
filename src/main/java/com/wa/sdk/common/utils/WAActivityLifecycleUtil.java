/*
 * Keeps an in-memory list of live activities in creation order. init seeds the list with the
 * launching activity and registers this singleton for application lifecycle callbacks; after that
 * each created activity is appended and each destroyed one removed. Start, resume, pause and stop
 * events are ignored. The query methods read the list for the newest entry, the launching
 * activity, or the newest entries outside the SDK's package prefix.
 */
package com.wa.sdk.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class WAActivityLifecycleUtil implements Application.ActivityLifecycleCallbacks {

    private static volatile WAActivityLifecycleUtil instance;
    private final ArrayList<Activity> mActivityList = new ArrayList<>();
    /**
     * Holds the toString() text of the activity passed to init; it stays empty until init runs,
     * and getInitActivity matches against it.
     */
    private String mInitActivityClassName = "";

    private WAActivityLifecycleUtil() {
    }

    public static WAActivityLifecycleUtil getInstance() {
        if (instance == null) {
            synchronized (WAActivityLifecycleUtil.class) {
                if (instance == null) {
                    instance = new WAActivityLifecycleUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Clears any earlier list so that a repeated init starts fresh. Unregistering before
     * registering keeps this singleton from being registered twice, which would deliver each
     * callback twice.
     */
    public void init(Activity activity) {
        mInitActivityClassName = activity.toString();
        mActivityList.clear();
        mActivityList.add(activity);
        Log.v("WA_INTERFACE_4.8.0", "Activity Init：" + activity + " , current size:" + mActivityList.size());

        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityList.add(activity);
        LogUtil.v("WA_INTERFACE_4.8.0", "Activity 创建：" + activity + " , current size:" + mActivityList.size());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityList.remove(activity);
        LogUtil.v("WA_INTERFACE_4.8.0", "Activity 销毁：" + activity + " , current size:" + mActivityList.size());
    }

    // 我们可以在此方法中获取最上层Activity；
    public Activity getTopActivity() {
        // Returns the newest entry in creation order, which is not necessarily the foreground
        // activity because resume events are not tracked. Returns null when the list is empty.
        return mActivityList.size() == 0 ? null : mActivityList.get(mActivityList.size() - 1);
    }

    // 我们可以在此方法中获取启动SDK的Activity
    public Activity getInitActivity() {
        // Returns the first entry whose toString() equals the stored text; if init never ran, the
        // empty-string check ends the search and the result is null.
        for (int i =0; i< mActivityList.size(); i++) {
            final Activity activity = mActivityList.get(i);
            if (!TextUtils.isEmpty(mInitActivityClassName) && mInitActivityClassName.equals(activity.toString())) {
                return activity;
            }
        }
        return null;
    }

    // 额外的Demo Activity也会有SDK的Activity
    public Activity getTopNotSdkActivity(){
        // Scans newest first and returns the first activity whose toString() contains
        // com.wa.sdk.demo or lacks com.wa.sdk. For [GameActivity, com.wa.sdk.X] the result is
        // GameActivity; it is null when every entry belongs to the SDK or the list is empty.
        for (int i = mActivityList.size() -1; i >=0; i--) {
            final Activity activity = mActivityList.get(i);
            final String className = activity.toString();
            if (className.contains("com.wa.sdk.demo")){
                return activity;
            }

            if (!className.contains("com.wa.sdk")){
                return activity;
            }
        }
        return null;
    }

    public ArrayList<Activity> getNotSdkActivities(){
        final ArrayList<Activity> activities = new ArrayList<>();
        // Applies the same filter as getTopNotSdkActivity but collects every match, newest first,
        // into a new list.
        for (int i = mActivityList.size() -1; i >=0; i--) {
            final Activity activity = mActivityList.get(i);
            final String className = activity.toString();
            if (className.contains("com.wa.sdk.demo")){
                activities.add(activity);
                continue;
            }

            if (!className.contains("com.wa.sdk")){
                activities.add(activity);
            }
        }
        return activities;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
