/*
 * Declares what each platform's user component must offer: login, logout, binding, account info,
 * real-name state, user-centre notices, game review and account deletion. Most calls answer
 * asynchronously, through a WACallback or one of the dedicated callback interfaces, typed with the
 * user model classes. Only isBoundPlatformAccount, isOpenUserCenter, isOpenDeleteAccount and
 * canCheckIdentity return a value directly. The void methods that take no callback report nothing
 * back.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WADeleteResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;

import java.util.Map;

/**
 * The user module of a platform (module USR).
 */
public interface WAIUser {
    /**
     * Both login forms take the cache flag, but only this one also takes a gameData string.
     */
    void login(Activity activity, boolean cache, WACallback<WALoginResult> callback, String gameData);

    void loginUI(Activity activity, boolean cache, WACallback<WALoginResult> callback);

    void clearLoginCache();

    void logout();

    void logout(Activity activity);

    /**
     * Reports through WABindCallback, a WACallback of WABindResult, so the bound account arrives
     * together with the code and message.
     */
    void bindingAccount(Activity activity, String account, String authToken, WABindCallback callback);

    void queryBoundAccount(boolean fromServer, WACallback<WAAccountResult> callback);

    void unBindAccount(String channel, String account, WACallback<WAResult> callback);

    void switchAccount(Activity activity, WACallback<WALoginResult> callback);

    void hideFloatingButton();

    void createNewAccount(WACallback<WALoginResult> callback);

    void openAccountManager(Activity activity, WAAccountCallback callback);

    boolean isBoundPlatformAccount();

    void getAccountInfo(Activity activity, WACallback<WAUser> callback);

    void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback);

    void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> callback);

    void setSessionInvalidListener(WACallback<WAResult> callback);

    void submitRoleData(Activity activity, Map<String, Object> roleData);

    void entryLoginInit(Context context, Intent intent);

    boolean isOpenUserCenter();

    void getUserCenterNoticeData(Activity activity, WACallback<WAShortUrlResult> callback);

    void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> callback);

    void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback);

    void openGameReview(Activity activity, WAGameReviewCallback callback);

    boolean isOpenDeleteAccount();

    void requestDeleteAccountUI(Activity activity, WACallback<WAResult> callback);

    /**
     * The result carries a request id, the kind of id that cancelRequestDeleteAccount below takes.
     */
    void requestDeleteAccount(WACallback<WADeleteResult> callback);

    void cancelRequestDeleteAccount(String requestId, WACallback<WAResult> callback);

    boolean canCheckIdentity();
}
