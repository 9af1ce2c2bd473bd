/*
 * Hosts the Unity player as the main game activity and starts the WA SDK alongside it. onCreate
 * keeps the screen on, hands this activity to UnityAdapter, starts core SDK and then payment
 * initialization as a callback chain, and sets cutout and status bar handling. It also records
 * screen size and system-window insets into public static fields that any code in the process can
 * read. Activity and permission results are forwarded to WACommonProxy, and the other lifecycle
 * overrides only log after calling super.
 */
package com.quaririo.lostageghg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayerActivity;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.ixdania.sdk.UnityAdapter;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Screen size in pixels, read once in setupSafeArea during onCreate; both stay 0 until then
     * and this class never refreshes them.
     */
    public static int screenWidth, screenHeight;
    /**
     * Inset widths in pixels, rewritten on every insets dispatch to the Unity player view and 0
     * until the first one; for example a portrait screen 2400 high with safeTop 80 and safeBottom
     * 48 leaves 2272 rows clear of system bars.
     */
    public static int safeLeft, safeTop, safeRight, safeBottom;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The activity reference is stored before init() runs, and super.onCreate has already
        // completed at this point.
        UnityAdapter.curActivity = this;
        UnityAdapter.init();

        // The window setup below runs whatever the SDK callbacks later report, since nothing here
        // waits on them.
        initSdk();

        // 配置刘海屏显示模式与状态栏
        configureCutoutProtection();
        // 记录屏幕尺寸与安全区域
        setupSafeArea();
    }

    // 配置 Android P 刘海屏支持
    private void configureCutoutProtection() {
        // Android P 及以上：内容不延伸到刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The attributes are changed and then written back with setAttributes, which is what
            // applies the new cutout mode to the window.
            final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(layoutParams);
        }
        // Clearing FLAG_FULLSCREEN keeps the status bar shown, and the next call draws it
        // transparent.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Set the statusbar background color.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    // 记录屏幕尺寸，并在窗口 insets 分发时记录安全区域
    private void setupSafeArea() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 请求重新分发窗口 insets
        mUnityPlayer.post(mUnityPlayer::requestApplyInsets);
        // post defers requestApplyInsets to a later pass of the main thread, so this listener is
        // already installed when the requested dispatch arrives.
        mUnityPlayer.setOnApplyWindowInsetsListener((v, insets) -> {
            safeLeft = insets.getSystemWindowInsetLeft();
            safeTop = insets.getSystemWindowInsetTop();
            safeRight = insets.getSystemWindowInsetRight();
            safeBottom = insets.getSystemWindowInsetBottom();
            Log.d("YlAndGameSDK", "safeLeft：" + safeLeft + ",safeTop:" + safeTop +",safeRight:"
                    + safeRight + ",safeBottom:" + safeBottom +",screenWidth:" + screenWidth
                    + ",screenHeight:" + screenHeight);
            return insets;
        });
    }

    private void initSdk() {
        // Payment setup starts only from onSuccess; cancel and error just log, so payment stays
        // uninitialized for this activity's life in those cases.
        WACoreProxy.initialize(this, new WACallback<Void>() {
            @Override
            public void onSuccess(int code, String msg, Void data) {
                Log.d("YlAndGameSDK", "SDK初始化成功");
                initPay();
            }

            @Override
            public void onCancel() {
                Log.d("YlAndGameSDK", "SDK初始化取消");
            }

            @Override
            public void onError(int code, String msg, Void data, Throwable e) {
                Log.d("YlAndGameSDK", "SDK初始化失败");
            }
        });
    }

    private void initPay() {
        WAPayProxy.initialize(this, new WACallback<WAResult>() {
            @Override
            public void onSuccess(int code, String msg, WAResult data) {
                Log.d("YlAndGameSDK", "支付初始化成功");
                // Once payment initializes, an inventory query follows with null passed as its
                // callback.
                WAPayProxy.queryInventory(null);
            }

            @Override
            public void onCancel() {
                Log.d("YlAndGameSDK", "支付初始化取消");
            }

            @Override
            public void onError(int code, String msg, WAResult data, Throwable e) {
                Log.d("YlAndGameSDK", "支付初始化失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("YlAndGameSDK", "onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("YlAndGameSDK", "onNewIntent");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When WACommonProxy reports the result as handled, the method returns early and neither
        // super nor the log runs.
        if (WACommonProxy.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("YlAndGameSDK", "onActivityResult");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("YlAndGameSDK", "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("YlAndGameSDK", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("YlAndGameSDK", "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("YlAndGameSDK", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("YlAndGameSDK", "onStop");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the Android base class first, then WACommonProxy with this
        // activity.
        WACommonProxy.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
