/*
 * Exposes the SDK's user and account operations as static methods and routes each call to a user
 * component. Each component comes from WAComponentFactory.createComponent, keyed by a platform
 * name and the module "USR". Most methods look up one component, either the caller's platform or
 * the fixed "WINGA" one, and report a missing component by a callback error, a log entry or a
 * false return. logout and entryLoginInit instead loop over every component that WASdkProperties
 * has registered under "USR". The V2 entry points wrap the caller's V2 callback so that the older
 * result types are converted on the way back. The class holds no fields; all shared state lives in
 * the WASdkProperties singleton and the factory.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackWrapper;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.common.utils.WACPHelper;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WAICore;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountCallbackV2;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WABindResultV2;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WADeleteResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WALoginResultV2;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;

import java.util.Map;

/**
 * Stateless facade: every call looks its component up again through the factory and keeps no
 * reference to it between calls.
 */
public final class WAUserProxy {

    /**
     * Picks the active channel: the first registered "USR" key, in the map's iteration order, that
     * is not WINGA, WECHAT or QQ. For example, keys {WINGA, GOOGLE} give "GOOGLE". If every key is
     * one of those three, it falls back to the manifest meta-data value, and otherwise returns "".
     */
    public static String getCurrChannel() {
        Map<String, WAComponent> map = WASdkProperties.getInstance().getComponentsByModule("USR");
        // An empty component map returns "" straight away, so the manifest fallback below is only
        // consulted when at least one excluded component is registered.
        if (map.isEmpty()) {
            return "";
        }
        for (String module : map.keySet()) {
            if (!module.equals("WINGA") && !module.equals("WECHAT") && !module.equals("QQ")) {
                return module;
            }
        }
        // Reached only when every registered key was WINGA, WECHAT or QQ, for example keys {WINGA,
        // QQ}; the manifest mark then names the channel.
        final String markId = WAUtil.getMataDataFromManifest(WASdkProperties.getInstance().getApplicationContext(),
                "com.wa.sdk.CHANNEL_CONFIG_MARK");
        if (!StringUtil.isEmpty(markId)) {
            return markId;
        }
        return "";
    }

    /**
     * 设置登录流程类型
     */
    public static void setLoginFlowType(int loginFlowType) {
        WASdkProperties.getInstance().setLoginFlowType(loginFlowType);
    }

    /**
     * Looks up the user component for the caller's platform and hands it the login; a platform
     * with no component ends immediately with error -102.
     */
    @Deprecated
    public static void login(Activity activity, String platform, final WACallback<WALoginResult> callback, String gameData) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (user == null) {
            if (callback != null) {
                callback.onError(-102, "Login api not supported for " + platform + " platform : load api failed", null, null);
            }
            return;
        }
        // Platforms whose name starts with "YSDK", and those WASdkProperties reports as
        // multi-platform modules, get gameData passed through WAUtil.extraWrapper together with
        // the platform name before it reaches the component; every other platform receives
        // gameData unchanged.
        if (platform.startsWith("YSDK") || WASdkProperties.getInstance().isMultiPlatformModule(platform)) {
            gameData = WAUtil.extraWrapper(platform, gameData);
        }

        user.login(activity, false, callback, gameData);
    }

    /**
     * Runs the same path as login; only the callback is adapted, so each WALoginResult is
     * converted to WALoginResultV2 before the caller sees it.
     */
    public static void loginV2(Activity activity, String platform, final WACallback<WALoginResultV2> callback, String gameData) {
        login(activity, platform, getLoginResultCallbackToV2(callback), gameData);
    }

    @Deprecated
    public static void loginUI(Activity activity, boolean cache, final WACallback<WALoginResult> callback) {
        // UI login always goes through the WINGA component, whatever channel is active; if that
        // component is missing the call ends with error -102.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (callback != null) {
                callback.onError(-102, "Login api not supported ui login : load api failed", null, null);
            }
            return;
        }
        // A false cache flag only produces a debug tip; the flag is still passed through unchanged
        // to the component.
        if (!cache) {
            WACPHelper.tipsDebug("loginUI 方法 enableCache 当前为: " + cache + " , 建议设为 true");
        }
        user.loginUI(activity, cache, callback);
    }

    public static void loginUIV2(Activity activity, boolean cacheExisted, final WACallback<WALoginResultV2> callback) {
        // Delegates to loginUI and converts its results to WALoginResultV2 through the shared
        // adapter.
        loginUI(activity, cacheExisted, getLoginResultCallbackToV2(callback));
    }

    public static void clearLoginCache() {
        // Silent no-op when the WINGA component is missing; nothing is logged and no result is
        // reported.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            return;
        }
        user.clearLoginCache();
    }

    /**
     * 退出登录
     * <p>对所有已加载的用户组件调用退出</p>
     */
    public static void logout() {
        LogUtil.i("WA_INTERFACE_4.8.0", "退出登录");

        // Logs out of every component registered under "USR", not just the active channel; an
        // empty map does nothing, and entries whose component cannot be created are skipped.
        Map<String, WAComponent> map = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent component : map.values()) {
            // The component is created again from the entry's platform and module, so the object
            // that receives logout is whatever the factory returns for that pair.
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (user != null) {
                user.logout();
            }
        }
    }

    /**
     * 退出登录
     * <p>接口调用会交给各平台组件进行</p>
     */
    public static void logout(Activity activity) {
        WACPHelper.tipsDebug("logout 调用错误，国外建议使用无参方法 WAUserProxy.logout()");
        LogUtil.i("WA_INTERFACE_4.8.0", "退出登录-CN");

        // Same loop as the no-argument logout, but passes the Activity to each component; the
        // debug tip is emitted on every call, before any component runs.
        Map<String, WAComponent> map = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent component : map.values()) {
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (user != null) {
                user.logout(activity);
            }
        }
    }

    /**
     * 绑定官方账号
     *
     * @param activity
     * @param account   要绑定的官方账号
     * @param authToken 用以验证account账号身份的认证字符串
     * @param callback
     */
    public static void bindingAccount(Activity activity, String account, String authToken, final WABindCallback callback) {
        // When the WINGA component is missing, the callback receives nothing; an error is only
        // logged, and only when a callback was supplied.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (callback != null) {
                LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA account manager not supported");
            }
            return;
        }
        user.bindingAccount(activity, account, authToken, callback);
    }

    /**
     * 查询已绑定账号
     *
     * @param callback
     */
    public static void queryBoundAccount(final WACallback<WAAccountResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (callback != null) {
                LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA account manager not supported");
            }
            return;
        }
        // The query always targets the WINGA component and passes true as the first argument.
        user.queryBoundAccount(true, callback);
    }

    /**
     * 解绑账号
     *
     * @param channel
     * @param account  要解除绑定的账号
     * @param callback
     */
    public static void unBindAccount(String channel, String account, final WACallback<WAResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (callback != null) {
                LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA account manager not supported");
            }
            return;
        }
        user.unBindAccount(channel, account, callback);
    }

    /**
     * 切换账号
     *
     * @param activity
     * @param platform
     * @param callback
     */
    public static void switchAccount(final Activity activity, String platform, final WACallback<WALoginResult> callback) {
        // QIHU360 has its own switchAccount on its component; every other platform is switched by
        // running a fresh login for that platform.
        if ("QIHU360".equals(platform)) {
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
            if (user == null) {
                LogUtil.e("WA_INTERFACE_4.8.0", "Login platform QIHU360 not supported!");
                if (callback != null) {
                    callback.onError(-102, "Login platform QIHU360 not supported!", null, null);
                }
                return;
            }
            user.switchAccount(activity, callback);
        } else {
            login(activity, platform, new WACallback<WALoginResult>() {
                @Override
                public void onSuccess(int code, String msg, WALoginResult data) {
                    LogUtil.d("WA_INTERFACE_4.8.0", "switch account success: " + data);
                    // After a successful switch, the WINGA component's floating button is hidden
                    // before the caller is notified; if WINGA is missing, only the hide is skipped
                    // and success is still forwarded.
                    WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
                    if (user != null) {
                        user.hideFloatingButton();
                    }

                    if (callback != null) {
                        callback.onSuccess(code, msg, data);
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onError(-203, "Login failed!", null, null);
                    }
                }

                @Override
                public void onError(int code, String msg, WALoginResult data, Throwable t) {
                    if (callback != null) {
                        callback.onError(code, msg, data, t);
                    }
                }
            }, null);
        }
    }

    /**
     * Creates a new account through the WINGA component; when that component is missing, only a
     * log entry is written and the callback is not called.
     */
    public static void createNewAccount(final WACallback<WALoginResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (callback != null) {
                LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA account manager not supported");
            }
            return;
        }
        // The wrapper is built around the caller's callback, and its onSuccess is overridden so
        // the floating button can be hidden first; onSuccess then hands the result on through
        // super.
        user.createNewAccount(new WACallbackWrapper<WALoginResult>(callback) {
            @Override
            public void onSuccess(int code, String msg, WALoginResult data) {
                LogUtil.d("WA_INTERFACE_4.8.0", "create account success: " + data);
                // Looks the WINGA component up again inside the callback rather than reusing the
                // outer variable, so the hide goes to whatever the factory returns at success
                // time.
                WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
                if (user != null) {
                    user.hideFloatingButton();
                }
                super.onSuccess(code, msg, data);
            }
        });
    }

    /**
     * 打开账号管理窗口菜单
     */
    @Deprecated
    public static void openAccountManager(final Activity activity, final WAAccountCallback callback) {
        // The account manager is always the WINGA component; the callback receives its events
        // directly from that component.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (callback != null) {
                LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA account manager not supported");
            }
            return;
        }
        user.openAccountManager(activity, callback);
    }

    public static void openAccountManagerV2(final Activity activity, final WAAccountCallbackV2 callback) {
        // Adapts each account-manager event for the V2 callback. Login and bind results are
        // wrapped in their V2 types, and the real-name result is forwarded unchanged. A null V2
        // callback drops every event.
        openAccountManager(activity, new WAAccountCallback() {
            @Override
            public void onLoginAccountChanged(WALoginResult result) {
                if (callback != null) {
                    callback.onLoginAccountChanged(new WALoginResultV2(result));
                }
            }

            @Override
            public void onBoundAccountChanged(boolean changed, WABindResult result) {
                if (callback != null) {
                    callback.onBoundAccountChanged(changed, new WABindResultV2(result));
                }
            }

            @Override
            public void onRealNameAuthChanged(WAResult<WACertificationInfo> result) {
                if (callback != null) {
                    callback.onRealNameAuthChanged(result);
                }
            }
        });
    }


    /**
     * 证书老接口
     *
     * @return
     */
    public static boolean isBoundPlatformAccount() {
        // A missing WINGA component reads as "not bound" (false) rather than as an error.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            return false;
        }
        return user.isBoundPlatformAccount();
    }

    public static void getAccountInfo(Activity activity, String platform, final WACallback<WAUser> callback) {
        // Lookups by a caller-supplied platform report a missing component as error 400 with the
        // platform name in the message, unlike login's -102; the failure is also logged whether or
        // not a callback was given.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (user == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Get account info failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.getAccountInfo(activity, callback);
    }

    public static void queryLoginUserAuthenticateState(Activity activity, String platform, final WACallback<Integer> callback) {
        // Same 400 error and logging pattern as getAccountInfo, but the component is asked for the
        // logged-in user's authentication state.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (user == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Query loginUser authenticate state failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.queryLoginUserAuthenticateState(activity, callback);
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, String platform, final WACallback<WALoginResult> callback) {
        // Registers the listener on the platform's own component, so only that platform's account
        // changes are reported through it.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (user == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Set suspend window change account listener failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.setSuspendWindowChangeAccountListener(activity, callback);
    }

    public static void setSessionInvalidListener(String platform, final WACallback<WAResult> callback) {
        // The session-invalid listener is set on the named platform's component only; the
        // missing-platform case follows the same 400-and-log pattern.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (user == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Set session invalid listener failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.setSessionInvalidListener(callback);
    }

    public static void submitRoleData(String platform, Activity activity, Map<String, Object> roleData) {
        // Has no callback, so a missing platform component can only be seen in the error log.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Submit role data failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.submitRoleData(activity, roleData);
    }

    /**
     * Forwards the entry Context and Intent to every registered "USR" component, in the same loop
     * form as logout; components the factory cannot create are skipped.
     */
    public static void entryLoginInit(Context context, Intent intent) {
        Map<String, WAComponent> map = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent component : map.values()) {
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (user != null) {
                user.entryLoginInit(context, intent);
            }
        }
    }

    public static boolean isOpenUserCenter() {
        // Returns false when the WINGA component is missing, so callers cannot tell "not
        // supported" from "closed" without reading the log.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy-- WA isOpenUserCenter not supported");
            return false;
        }
        return user.isOpenUserCenter();
    }

    public static void getUserCenterNotice(Activity activity, WACallback<WAShortUrlResult> callback) {
        // Fetches the notice data through the WINGA component; when it is missing, the callback
        // gets error 400 and an error is logged.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA get user center Notice not supported");
            return;
        }
        user.getUserCenterNoticeData(activity, callback);
    }

    public static void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> callback) {
        // Shows the notice UI through the WINGA component with the same 400-and-log handling as
        // getUserCenterNotice.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA show user center ui not supported");
            return;
        }
        user.showUserCenterNoticeUI(activity, callback);
    }

    public static void queryUserCertificationInfo(Activity activity, String platform, final WACallback<WACertificationInfo> callback) {
        // Follows the same pattern as queryLoginUserAuthenticateState: error 400 when the platform
        // component is missing, otherwise the component answers with the certification info.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (user == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Query loginUser authenticate state failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.queryUserCertificationInfo(activity, callback);
    }

    public static void openAccountCenter(Activity activity, WAAccountCallback callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA AccountCenter not supported");
        }
    }

    public static void openRealNameAuthManager(Activity activity, WACallback<WACertificationInfo> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA RealNameAuth not supported");
        }
    }

    public static boolean canOpenRealNameAuth(Activity activity) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA RealNameAuth not supported");
        }
        return false;
    }

    public static void openAccountSwitchManager(Activity activity, WACallback<WALoginResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA AccountSwitch not supported");
        }
    }

    public static boolean canOpenAccountSwitch() {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA canOpenAccountSwitch not supported");
        }
        return false;
    }

    public static boolean canOpenAccountManager() {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA canOpenAccountManager not supported");
        }
        return false;
    }

    public static void openReview(Activity activity, WACallback<Boolean> callback) {
        // The only lookup here outside the user module: the "GOOGLE" platform under module "CORE",
        // cast to WAICore.
        WAICore core = (WAICore) WAComponentFactory.createComponent("GOOGLE", "CORE");
        if (core == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA openReview not supported");
            if (callback != null) {
                // The error carries true as its data value alongside code 400.
                callback.onError(400, "WA openReview not supported", true, null);
            }
            return;
        }
        core.openReview(activity, callback);
    }

    public static void openPrivacyAgreementWindow(Activity activity, WACallback<Boolean> callback) {
        WASdkProperties.getInstance().initComponents(activity);
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy--WA openPrivacyAgreementWindow not supported");
        }
    }

    public static void openGameReview(Activity activity, WAGameReviewCallback callback) {
        // When the WINGA component is missing, this call returns after logging, without notifying
        // the callback.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy-- WA openReview not supported");
            return;
        }
        user.openGameReview(activity, callback);
    }

    public static boolean isOpenDeleteAccount() {
        // Like isOpenUserCenter, a missing component reads as false.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy-- WA isOpenDeleteAccount not supported");
            return false;
        }
        return user.isOpenDeleteAccount();
    }

    public static void requestDeleteAccountUI(Activity activity, WACallback<WAResult> callback) {
        // The account-deletion calls here, and in requestDeleteAccount and
        // cancelRequestDeleteAccount below, only log when WINGA is missing; their callbacks are
        // not called in that case.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy-- WA requestDeleteAccountUI not supported");
            return;
        }
        user.requestDeleteAccountUI(activity, callback);
    }

    public static void requestDeleteAccount(WACallback<WADeleteResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy-- WA requestDeleteAccount not supported");
            return;
        }
        user.requestDeleteAccount(callback);
    }

    /**
     * Passes the requestId through unchanged to the component, which handles the cancellation.
     */
    public static void cancelRequestDeleteAccount(String requestId, WACallback<WAResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy-- WA cancelRequestDeleteAccount not supported");
            return;
        }
        user.cancelRequestDeleteAccount(requestId, callback);
    }

    public static boolean canCheckIdentity() {
        // Returns false when the WINGA component is missing, after logging the failure.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy-- WA canCheckIdentity not supported");
            return false;
        }
        return user.canCheckIdentity();
    }

    public static void identityCheck(String name, String idCard, WACallback<WAResult> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (user == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "WAUserProxy-- WA identityCheck not supported");
        }
    }


    /**
     * Builds the adapter shared by loginV2 and loginUIV2. Success and error results are each
     * wrapped in a new WALoginResultV2, with the code, message and throwable passed through.
     * Unlike the switchAccount path, cancel is forwarded as onCancel. A null V2 callback makes
     * every event a no-op.
     */
    private static WACallback<WALoginResult> getLoginResultCallbackToV2(final WACallback<WALoginResultV2> callback) {
        return new WACallback<WALoginResult>() {
            @Override
            public void onSuccess(int i, String s, WALoginResult loginResult) {
                if (callback != null) {
                    callback.onSuccess(i, s, new WALoginResultV2(loginResult));
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(int i, String s, WALoginResult loginResult, Throwable throwable) {
                // The error result is wrapped as well, so the V2 object is built from whatever
                // result data the error carried.
                if (callback != null) {
                    callback.onError(i, s, new WALoginResultV2(loginResult), throwable);
                }
            }
        };
    }
}
