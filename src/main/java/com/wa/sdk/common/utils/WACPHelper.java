/*
 * Reports SDK integration problems. The tip methods show a long toast, limited to debug mode in
 * tipsDebug, and may log it. crash shows the error's tip and then, after the error's delay, throws
 * a RuntimeException carrying the error's detailed info.
 */
package com.wa.sdk.common.utils;

import android.os.Handler;

import com.wa.sdk.core.WASdkProperties;

public class WACPHelper {

    public static void crash(IntegrationError error) {
        crash(error.tips, error.info, error.delay);
    }

    private static void crash(String tips, String info, long delay) {
        tipsAll(tips + ",请查看错误日志");
        doDelay(() -> {
            throw new RuntimeException(info);
        }, delay);
    }

    private static void doDelay(Runnable block, long delay) {
        // new Handler() binds to the calling thread's Looper, so crash must run on a looper
        // thread; the exception is thrown on that thread after delay milliseconds, 3000 unless
        // setDelay changed it.
        new Handler().postDelayed(block, delay);
    }

    public static void tipsDebug(String msg) {
        tipsDebug(msg, true);
    }

    public static void tipsDebug(String msg, boolean isLog) {
        if (WASdkProperties.getInstance().isDebugMode()) {
            ToastUtils.showLongToast(msg);
        }

        if (isLog) {
            LogUtil.e("WA_INTERFACE_4.8.0", msg);
        }
    }

    public static void tipsAll(String msg) {
        ToastUtils.showLongToast(msg);
    }

    public enum IntegrationError {
        ConsentActivityError("同意屏幕Activity错误", "Consent 同意屏幕初始化失败，WACoreProxy.initialize() SDK初始化传入的Activity必须是FragmentActivity类型。如果传入Activity已有特定继承类，比如继承 UnityPlayerActivity，则可以修改 UnityPlayerActivity 继承 FragmentActivity 来实现。");

        private final String tips;
        private final String info;
        private long delay = 3000;

        IntegrationError(String tips, String info) {
            this.tips = tips;
            this.info = info;
        }

        /**
         * Changes the enum constant itself, so the new delay stays in place for every later crash
         * with that error.
         */
        public IntegrationError setDelay(long delay) {
            this.delay = delay;
            return this;
        }
    }
}
