package com.wa.sdk.standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.quaririo.lostageghg.R;
import com.wa.sdk.WAConstants;
import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackWrapper;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WADeleteResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the SDK's sign-in service (WINGA USR, GHG_INTEGRATION USR): one guest account per
 * device in SharedPreferences WAConfig.SHARE_PRE_LOGIN_CONFIG. The session is the stored WA token:
 * logout removes it and keeps the account, deleting the account removes everything. Bound accounts,
 * deletion requests and listeners are kept in memory.
 */
public class WAStandInUser implements WAIUser {
    private static final String TAG = "WAStandInUser";
    private final Set<String> mBoundAccounts = new LinkedHashSet<>();
    private final Set<String> mDeleteRequests = new HashSet<>();
    private WACallback<WALoginResult> mChangeAccountListener;
    private WACallback<WAResult> mSessionInvalidListener;

    private static SharedPreferences prefs() {
        return WASdkProperties.getInstance().getApplicationContext()
                .getSharedPreferences(WAConfig.SHARE_PRE_LOGIN_CONFIG, Context.MODE_PRIVATE);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static boolean isSignedIn() {
        return prefs().contains(WAConfig.SP_KEY_LOGIN_WA_TOKEN);
    }

    /** Signs in with the device's account, made first when there is none or a new one is asked for. */
    private static WALoginResult signIn(String platform, boolean newAccount) {
        SharedPreferences.Editor editor = prefs().edit();
        if (newAccount || !prefs().contains(WAConfig.SP_KEY_LOGIN_WA_USER_ID)) {
            editor.putString(WAConfig.SP_KEY_LOGIN_WA_USER_ID, newId())
                    .putString(WAConfig.SP_KEY_LOGIN_PLATFORM_USER_ID, newId())
                    .putString(WAConfig.SP_KEY_LOGIN_PLATFORM_TOKEN, newId());
        }
        editor.putString(WAConfig.SP_KEY_LOGIN_WA_TOKEN, newId())
                .putString(WAConfig.SP_KEY_LOGIN_PLATFORM, platform)
                .commit();
        WASdkProperties.getInstance().setUserId(prefs().getString(WAConfig.SP_KEY_LOGIN_WA_USER_ID, ""));
        return current();
    }

    private static WALoginResult current() {
        SharedPreferences p = prefs();
        return new WALoginResult(200, "Login success",
                p.getString(WAConfig.SP_KEY_LOGIN_WA_USER_ID, ""),
                p.getString(WAConfig.SP_KEY_LOGIN_WA_TOKEN, ""),
                p.getString(WAConfig.SP_KEY_LOGIN_PLATFORM_USER_ID, ""),
                p.getString(WAConfig.SP_KEY_LOGIN_PLATFORM_TOKEN, ""),
                p.getString(WAConfig.SP_KEY_LOGIN_PLATFORM, ""), true);
    }

    private static String lastPlatform() {
        return prefs().getString(WAConfig.SP_KEY_LOGIN_PLATFORM, WAConstants.CHANNEL_WA);
    }

    private static void loginDialog(Activity activity, String platform, WACallback<WALoginResult> callback) {
        String account = prefs().getString(WAConfig.SP_KEY_LOGIN_WA_USER_ID, "a new guest account");
        StandInDialog.show(activity, "Sign in", "Sign in as " + account + "?",
                "Sign in", () -> callback.onSuccess(200, "Login success", signIn(platform, false)),
                "Cancel", callback::onCancel, null, null);
    }

    private static <T> boolean notSignedIn(WACallback<T> callback) {
        if (isSignedIn()) {
            return false;
        }
        callback.onError(-1, "Nobody is signed in", null, null);
        return true;
    }

    private static WAShortUrlResult userCenterNotice(Context context) {
        return new WAShortUrlResult(context.getString(R.string.wa_custom_tab_scheme) + "://usercenter/"
                + prefs().getString(WAConfig.SP_KEY_LOGIN_WA_USER_ID, ""));
    }

    /** The platform comes from the wrapped game data (WAUtil.extraWrapper), else WINGA. */
    @Override
    public void login(Activity activity, boolean cache, WACallback<WALoginResult> callback, String gameData) {
        String platform = WAUtil.getExtraInJsonObject(gameData).optString("platform", WAConstants.CHANNEL_WA);
        loginDialog(activity, platform, new WACallbackWrapper<>(callback));
    }

    @Override
    public void loginUI(Activity activity, boolean cache, WACallback<WALoginResult> callback) {
        if (cache && isSignedIn()) {
            new WACallbackWrapper<>(callback).onSuccess(200, "Login success", current());
            return;
        }
        loginDialog(activity, WAConstants.CHANNEL_WA, new WACallbackWrapper<>(callback));
    }

    @Override
    public void clearLoginCache() {
        logout();
    }

    @Override
    public void logout() {
        prefs().edit().remove(WAConfig.SP_KEY_LOGIN_WA_TOKEN).commit();
        WASdkProperties.getInstance().setUserId("");
    }

    @Override
    public void logout(Activity activity) {
        logout();
    }

    @Override
    public void bindingAccount(Activity activity, String account, String authToken, WABindCallback result) {
        WACallback<WABindResult> callback = new WACallbackWrapper<>(result);
        if (notSignedIn(callback)) {
            return;
        }
        mBoundAccounts.add(account);
        callback.onSuccess(200, "Bound", new WABindResult(200, "Bound", account));
    }

    @Override
    public void queryBoundAccount(boolean fromServer, WACallback<WAAccountResult> result) {
        WACallback<WAAccountResult> callback = new WACallbackWrapper<>(result);
        callback.onSuccess(200, "", new WAAccountResult(new ArrayList<>(mBoundAccounts)));
    }

    @Override
    public void unBindAccount(String channel, String account, WACallback<WAResult> result) {
        WACallback<WAResult> callback = new WACallbackWrapper<>(result);
        if (mBoundAccounts.remove(account)) {
            callback.onSuccess(200, "Unbound", new WAResult<>(200, "Unbound", null));
        } else {
            callback.onError(400, "Account not bound: " + account, null, null);
        }
    }

    @Override
    public void switchAccount(Activity activity, WACallback<WALoginResult> callback) {
        loginDialog(activity, lastPlatform(), new WACallbackWrapper<>(callback));
    }

    @Override
    public void hideFloatingButton() {
        Log.d(TAG, "floating button hidden");
    }

    @Override
    public void createNewAccount(WACallback<WALoginResult> callback) {
        callback.onSuccess(200, "Account created", signIn(lastPlatform(), true));
    }

    /** "Switch account" makes a new account, signs it in and reports it. */
    @Override
    public void openAccountManager(Activity activity, WAAccountCallback callback) {
        String account = prefs().getString(WAConfig.SP_KEY_LOGIN_WA_USER_ID, "nobody");
        StandInDialog.show(activity, "Account manager", "Signed in as " + account,
                "Switch account", () -> {
                    WALoginResult result = signIn(lastPlatform(), true);
                    if (callback != null) {
                        callback.onLoginAccountChanged(result);
                    }
                    if (mChangeAccountListener != null) {
                        mChangeAccountListener.onSuccess(200, "Account changed", result);
                    }
                },
                "Close", null, null, null);
    }

    @Override
    public boolean isBoundPlatformAccount() {
        return !mBoundAccounts.isEmpty();
    }

    @Override
    public void getAccountInfo(Activity activity, WACallback<WAUser> result) {
        WACallback<WAUser> callback = new WACallbackWrapper<>(result);
        if (notSignedIn(callback)) {
            return;
        }
        WALoginResult account = current();
        callback.onSuccess(200, "", new WAUser(account.getUserId(), account.getPlatform()));
    }

    @Override
    public void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> result) {
        WACallback<Integer> callback = new WACallbackWrapper<>(result);
        callback.onSuccess(200, "", WAConstants.REAL_NAME_STATUS_UNKNOWN);
    }

    @Override
    public void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> callback) {
        mChangeAccountListener = callback;
    }

    @Override
    public void setSessionInvalidListener(WACallback<WAResult> callback) {
        mSessionInvalidListener = callback;
    }

    @Override
    public void submitRoleData(Activity activity, Map<String, Object> roleData) {
        Log.d(TAG, "role data " + roleData);
    }

    @Override
    public void entryLoginInit(Context context, Intent intent) {
        Log.d(TAG, "entry login init " + intent);
    }

    @Override
    public boolean isOpenUserCenter() {
        return isSignedIn();
    }

    @Override
    public void getUserCenterNoticeData(Activity activity, WACallback<WAShortUrlResult> result) {
        WACallback<WAShortUrlResult> callback = new WACallbackWrapper<>(result);
        if (notSignedIn(callback)) {
            return;
        }
        callback.onSuccess(200, "", userCenterNotice(activity));
    }

    @Override
    public void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> result) {
        WACallback<WAShortUrlResult> callback = new WACallbackWrapper<>(result);
        if (notSignedIn(callback)) {
            return;
        }
        WAShortUrlResult notice = userCenterNotice(activity);
        StandInDialog.show(activity, "User center", notice.getShortUrl(),
                "Close", () -> callback.onSuccess(200, "", notice), null, null, null, null);
    }

    @Override
    public void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> result) {
        WACallback<WACertificationInfo> callback = new WACallbackWrapper<>(result);
        callback.onSuccess(200, "", new WACertificationInfo(WAConstants.REAL_NAME_STATUS_UNKNOWN,
                WAConstants.REAL_NAME_AGE_UNKNOWN));
    }

    @Override
    public void openGameReview(Activity activity, WAGameReviewCallback callback) {
        StandInDialog.show(activity, "Game review", "Do you enjoy the game?",
                "Review", callback::onReviewComplete,
                "No, thanks", callback::onReject,
                "Feedback", callback::onOpenAiHelp);
    }

    @Override
    public boolean isOpenDeleteAccount() {
        return isSignedIn();
    }

    @Override
    public void requestDeleteAccountUI(Activity activity, WACallback<WAResult> result) {
        WACallback<WAResult> callback = new WACallbackWrapper<>(result);
        if (notSignedIn(callback)) {
            return;
        }
        String account = prefs().getString(WAConfig.SP_KEY_LOGIN_WA_USER_ID, "");
        StandInDialog.show(activity, "Delete account", "Delete account " + account + "?",
                "Delete", () -> {
                    prefs().edit().clear().commit();
                    WASdkProperties.getInstance().setUserId("");
                    callback.onSuccess(200, "Account deleted", new WAResult<>(200, "Account deleted", null));
                    if (mSessionInvalidListener != null) {
                        mSessionInvalidListener.onSuccess(200, "Account deleted", null);
                    }
                },
                "Cancel", callback::onCancel, null, null);
    }

    @Override
    public void requestDeleteAccount(WACallback<WADeleteResult> result) {
        WACallback<WADeleteResult> callback = new WACallbackWrapper<>(result);
        if (notSignedIn(callback)) {
            return;
        }
        String requestId = newId();
        mDeleteRequests.add(requestId);
        callback.onSuccess(200, "Deletion requested", new WADeleteResult(requestId));
    }

    @Override
    public void cancelRequestDeleteAccount(String requestId, WACallback<WAResult> result) {
        WACallback<WAResult> callback = new WACallbackWrapper<>(result);
        if (mDeleteRequests.remove(requestId)) {
            callback.onSuccess(200, "Deletion cancelled", new WAResult<>(200, "Deletion cancelled", null));
        } else {
            callback.onError(400, "No deletion request " + requestId, null, null);
        }
    }

    @Override
    public boolean canCheckIdentity() {
        return false;
    }
}
