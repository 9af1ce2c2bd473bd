/*
 * Tests the account flows two ways: as Unity string calls through play.call, whose results arrive
 * as "id json" lines in play.callbacks, and as direct user-proxy calls that report into Recorders.
 * Sign-in, delete and switch dialogs are answered with UnityPlay.press. In the callbacks, id 1
 * carries the signed-in account as JSON and id 3 a switched account, while logout, cancel and
 * confirmed deletion send id 2 with empty data. An account keeps its user id across logins until
 * it is switched, deleted or replaced by a new one.
 */
package com.quaririo.lostageghg;

import static com.quaririo.lostageghg.UnityPlay.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WAAccountCallbackV2;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WABindResultV2;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WADeleteResult;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WALoginResultV2;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * Clearing first makes index 0 this login's callback; substring(2) strips the "1 " prefix, so
     * "1 {...}" leaves the JSON.
     */
    private static JSONObject login(UnityPlay play) throws Exception {
        play.callbacks.clear();
        play.call("login", "", 0);
        UnityPlay.press("Sign in");
        assertTrue(play.callbacks.get(0).startsWith("1 "));
        return new JSONObject(play.callbacks.get(0).substring(2));
    }

    @Test
    public void loginSendsTheAccountAndKeepsItCancelSendsLogout() throws Exception {
        UnityPlay play = new UnityPlay();
        JSONObject account = login(play);
        assertTrue(account.getBoolean("ret"));
        // The user id is expected to be 32 characters long.
        assertEquals(32, account.getString("userId").length());
        assertFalse(account.getString("token").isEmpty());
        assertFalse(account.getString("platformUserId").isEmpty());
        assertFalse(account.getString("platformToken").isEmpty());
        assertEquals("GHG_INTEGRATION", account.getString("platform"));
        assertTrue(account.getBoolean("isGuestAccount"));
        // A second sign-in gives back the same user id.
        assertEquals(account.getString("userId"), login(play).getString("userId"));

        play.callbacks.clear();
        play.call("login", "", 0);
        UnityPlay.press("Cancel");
        // Cancelling the login dialog sends exactly one callback, id 2 with empty data.
        assertEquals(Collections.singletonList("2 "), play.callbacks);
    }

    @Test
    public void logoutEndsTheSessionAndKeepsTheAccount() throws Exception {
        UnityPlay play = new UnityPlay();
        String userId = login(play).getString("userId");
        play.callbacks.clear();
        play.call("logout", "", 0);
        assertEquals(Collections.singletonList("2 "), play.callbacks);
        // Logging out also closes the user center; the account survives, as the next login shows.
        assertFalse(WAUserProxy.isOpenUserCenter());
        assertEquals(userId, login(play).getString("userId"));
    }

    @Test
    public void accountManagerSwitchMakesANewAccountThatLoginThenGives() throws Exception {
        UnityPlay play = new UnityPlay();
        String first = login(play).getString("userId");
        play.callbacks.clear();
        play.call("openAccountManager", "", 0);
        UnityPlay.press("Switch account");
        // Switching from the account manager sends id 3 with a new account, and later logins
        // return that account.
        assertTrue(play.callbacks.get(0).startsWith("3 "));
        String switched = new JSONObject(play.callbacks.get(0).substring(2)).getString("userId");
        assertNotEquals(first, switched);
        assertEquals(switched, login(play).getString("userId"));
    }

    @Test
    public void deleteAccountConfirmedLogsOutAndTheNextLoginMakesANewAccount() throws Exception {
        UnityPlay play = new UnityPlay();
        play.call("deleteAccount", "", 0);
        // Deleting with nobody signed in logs a failure with code -1, with no dialog to answer.
        assertTrue(logged("MagicHeroSdk", "申请账号注销失败!error：-1 , Nobody is signed in"));

        String first = login(play).getString("userId");
        play.call("deleteAccount", "", 0);
        // Cancelling the confirm dialog logs the cancel and keeps the account.
        UnityPlay.press("Cancel");
        assertTrue(logged("MagicHeroSdk", "申请账号注销取消!"));
        assertEquals(first, login(play).getString("userId"));

        play.callbacks.clear();
        play.call("deleteAccount", "", 0);
        // Confirming sends the id 2 callback and removes the account, so the next login creates a
        // different one.
        UnityPlay.press("Delete");
        assertEquals(Collections.singletonList("2 "), play.callbacks);
        assertNotEquals(first, login(play).getString("userId"));
    }

    @Test
    public void userCenterShowsTheSignedInAccountsNotice() throws Exception {
        UnityPlay play = new UnityPlay();
        play.call("showUserCenter", "", 0);
        // Before sign-in the user center logs an error.
        assertTrue(logged("MagicHeroSdk", "ShowUserCenter onError:Nobody is signed in"));

        String userId = login(play).getString("userId");
        play.call("showUserCenter", "", 0);
        // The alert message is the app-scheme user-center address ending in the user id, and the
        // notice query returns the same address.
        assertEquals("com.quaririo.lostageghg://usercenter/" + userId, UnityPlay.alert().getMessage());
        Recorder<WAShortUrlResult> notice = new Recorder<>();
        WAUserProxy.getUserCenterNotice(play.activity, notice);
        assertEquals("com.quaririo.lostageghg://usercenter/" + userId, notice.result.getShortUrl());
    }

    @Test
    public void gameReviewSendsEachChoiceUnderTheCallKey() {
        UnityPlay play = new UnityPlay();
        // The call key 42 becomes the callback id; Review, No thanks and Feedback send 1, 0 and
        // -1, in call order.
        play.call("openGameReview", "", 42);
        UnityPlay.press("Review");
        play.call("openGameReview", "", 42);
        UnityPlay.press("No, thanks");
        play.call("openGameReview", "", 42);
        UnityPlay.press("Feedback");
        assertEquals(java.util.Arrays.asList("42 1", "42 0", "42 -1"), play.callbacks);
    }

    @Test
    public void loginFormsAndTheLoginCache() {
        UnityPlay play = new UnityPlay();
        Recorder<WALoginResultV2> v2 = new Recorder<>();
        WAUserProxy.loginV2(play.activity, "WINGA", v2, "");
        UnityPlay.press("Sign in");
        String userId = v2.result.getLoginResult().getUserId();
        assertEquals("WINGA", v2.result.getLoginResult().getPlatform());

        Recorder<WALoginResult> cached = new Recorder<>();
        // With the flag set and a login cached, loginUI answers at once with the same user id,
        // without a dialog.
        WAUserProxy.loginUI(play.activity, true, cached);
        assertEquals(userId, cached.result.getUserId());
        WAUserProxy.clearLoginCache();
        Recorder<WALoginResultV2> ui = new Recorder<>();
        // After clearLoginCache nothing is reported until Sign in is pressed, and the account is
        // still the same.
        WAUserProxy.loginUIV2(play.activity, true, ui);
        assertTrue(ui.events.isEmpty());
        UnityPlay.press("Sign in");
        assertEquals(userId, ui.result.getLoginResult().getUserId());

        WAUserProxy.logout(play.activity);
        // Logging out closes account deletion.
        assertFalse(WAUserProxy.isOpenDeleteAccount());
        Recorder<WALoginResultV2> missing = new Recorder<>();
        // An unknown platform fails with -102 and leaves no login result.
        WAUserProxy.loginV2(play.activity, "NOPE", missing, "");
        assertTrue(missing.last().startsWith("error -102"));
        assertEquals(null, missing.result.getLoginResult());
    }

    @Test
    public void bindingQueryAndUnbinding() {
        UnityPlay play = new UnityPlay();
        // Bind is a Recorder that also has the WABindCallback type the binding call asks for.
        class Bind extends Recorder<WABindResult> implements WABindCallback {
        }
        Bind refused = new Bind();
        WAUserProxy.bindingAccount(play.activity, "rin@mail", "t", refused);
        // Binding before any sign-in is expected to fail.
        assertTrue(refused.last().startsWith("error"));

        // A null callback is accepted; only the sign-in matters here.
        WAUserProxy.loginUI(play.activity, true, null);
        UnityPlay.press("Sign in");
        Bind bind = new Bind();
        WAUserProxy.bindingAccount(play.activity, "rin@mail", "t", bind);
        assertEquals("rin@mail", bind.result.getAccount());
        assertTrue(WAUserProxy.isBoundPlatformAccount());
        Recorder<WAAccountResult> bound = new Recorder<>();
        WAUserProxy.queryBoundAccount(bound);
        assertEquals(Collections.singletonList("rin@mail"), bound.result.getAccounts());

        Recorder<WAResult> unbind = new Recorder<>();
        WAUserProxy.unBindAccount("WINGA", "rin@mail", unbind);
        assertEquals("success 200", unbind.last());
        // A second unbind of the same account fails with 400, and no platform account remains
        // bound.
        WAUserProxy.unBindAccount("WINGA", "rin@mail", unbind);
        assertTrue(unbind.last().startsWith("error 400"));
        assertFalse(WAUserProxy.isBoundPlatformAccount());
    }

    @Test
    public void switchingAndNewAccountsReachTheListeners() {
        UnityPlay play = new UnityPlay();
        Recorder<WALoginResult> qihu = new Recorder<>();
        WAUserProxy.switchAccount(play.activity, "QIHU360", qihu);
        // QIHU360 fails with -102 before any dialog.
        assertTrue(qihu.last().startsWith("error -102"));

        Recorder<WALoginResult> switched = new Recorder<>();
        WAUserProxy.switchAccount(play.activity, "WINGA", switched);
        UnityPlay.press("Cancel");
        // Cancel reports -203 "Login failed!"; the retry with Sign in succeeds.
        assertEquals("error -203 Login failed!", switched.last());
        WAUserProxy.switchAccount(play.activity, "WINGA", switched);
        UnityPlay.press("Sign in");
        assertEquals("success 200", switched.last());
        String first = switched.result.getUserId();

        Recorder<WALoginResult> created = new Recorder<>();
        // A new account is made without any dialog and has a different user id.
        WAUserProxy.createNewAccount(created);
        assertNotEquals(first, created.result.getUserId());

        Recorder<WALoginResult> suspendWindow = new Recorder<>();
        // One Switch press must reach both the suspend-window listener and the V2 account manager
        // callback with the same switched account.
        WAUserProxy.setSuspendWindowChangeAccountListener(play.activity, "WINGA", suspendWindow);
        WALoginResultV2[] changed = new WALoginResultV2[1];
        WAUserProxy.openAccountManagerV2(play.activity, new WAAccountCallbackV2() {
            @Override
            public void onLoginAccountChanged(WALoginResultV2 result) {
                changed[0] = result;
            }

            @Override
            public void onBoundAccountChanged(boolean b, WABindResultV2 result) {
            }

            @Override
            public void onRealNameAuthChanged(WAResult<WACertificationInfo> result) {
            }
        });
        UnityPlay.press("Switch account");
        assertEquals(suspendWindow.result.getUserId(), changed[0].getLoginResult().getUserId());

        Recorder<WAResult> sessionInvalid = new Recorder<>();
        WAUserProxy.setSessionInvalidListener("WINGA", sessionInvalid);
        // A null callback is accepted; confirming deletion makes the session-invalid listener set
        // for WINGA report success.
        WAUserProxy.requestDeleteAccountUI(play.activity, null);
        UnityPlay.press("Delete");
        assertEquals("success 200", sessionInvalid.last());
    }

    @Test
    public void accountInfoStateAndDeletionRequests() {
        UnityPlay play = new UnityPlay();
        Recorder<WAUser> info = new Recorder<>();
        WAUserProxy.getAccountInfo(play.activity, "NOPE", info);
        // Account info for an unknown platform fails with 400 "not supported!", and a deletion
        // request with nobody signed in fails.
        assertEquals("error 400 Platform \"NOPE\" not supported!", info.last());
        Recorder<WADeleteResult> request = new Recorder<>();
        WAUserProxy.requestDeleteAccount(request);
        assertTrue(request.last().startsWith("error"));

        WAUserProxy.login(play.activity, "WINGA", null, null);
        UnityPlay.press("Sign in");
        WAUserProxy.getAccountInfo(play.activity, "GHG_INTEGRATION", info);
        // After sign-in the account info id matches the user id held in the SDK properties.
        assertEquals(WASdkProperties.getInstance().getUserId(), info.result.getId());
        // Once signed in, the user center and deletion are open but the identity check is not.
        assertTrue(WAUserProxy.isOpenUserCenter());
        assertTrue(WAUserProxy.isOpenDeleteAccount());
        assertFalse(WAUserProxy.canCheckIdentity());

        Recorder<Integer> state = new Recorder<>();
        WAUserProxy.queryLoginUserAuthenticateState(play.activity, "WINGA", state);
        // Real-name state and age come back as the unknown constants.
        assertEquals(Integer.valueOf(WAConstants.REAL_NAME_STATUS_UNKNOWN), state.result);
        Recorder<WACertificationInfo> certification = new Recorder<>();
        WAUserProxy.queryUserCertificationInfo(play.activity, "WINGA", certification);
        assertEquals(WAConstants.REAL_NAME_AGE_UNKNOWN, certification.result.getAge());

        WAUserProxy.requestDeleteAccount(request);
        Recorder<WAResult> cancel = new Recorder<>();
        // Signed in, the deletion request now succeeds; cancelling its id works once and a second
        // cancel fails with 400.
        WAUserProxy.cancelRequestDeleteAccount(request.result.getRequestId(), cancel);
        assertEquals("success 200", cancel.last());
        WAUserProxy.cancelRequestDeleteAccount(request.result.getRequestId(), cancel);
        assertTrue(cancel.last().startsWith("error 400"));
    }

    @Test
    public void channelFlowTypeRoleDataEntryAndReview() {
        UnityPlay play = new UnityPlay();
        assertEquals("GHG_INTEGRATION", WAUserProxy.getCurrChannel());
        // The flow type is put back to default right after the check, so later steps run with the
        // default.
        WAUserProxy.setLoginFlowType(WAConstants.LOGIN_FLOW_TYPE_REBIND);
        assertEquals(WAConstants.LOGIN_FLOW_TYPE_REBIND, WASdkProperties.getInstance().getLoginFlowType());
        WAUserProxy.setLoginFlowType(WAConstants.LOGIN_FLOW_TYPE_DEFAULT);

        WAUserProxy.submitRoleData("WINGA", play.activity, Collections.singletonMap("role", "mage"));
        // Role data is logged in the map's toString form, "{role=mage}".
        assertTrue(logged("WAStandInUser", "role data {role=mage}"));
        WAUserProxy.submitRoleData("NOPE", play.activity, null);
        // An unknown platform, even with a null map, logs a failure.
        assertTrue(logged("WA_INTERFACE_4.8.0", "Submit role data failed: Platform \"NOPE\" not found"));
        WAUserProxy.entryLoginInit(play.activity, play.activity.getIntent());
        // Exactly two lines starting with "entry login init" are expected under that tag by this
        // point.
        assertEquals(2, ShadowLog.getLogsForTag("WAStandInUser").stream()
                .filter(item -> item.msg.startsWith("entry login init")).count());

        Recorder<Boolean> review = new Recorder<>();
        WAUserProxy.openReview(play.activity, review);
        UnityPlay.press("Rate");
        // Pressing Rate reports true.
        assertEquals(Boolean.TRUE, review.result);
        Recorder<WAResult> session = new Recorder<>();
        WAUserProxy.setSessionInvalidListener("NOPE", session);
        // An unknown platform's listener gets an error 400 at once.
        assertTrue(session.last().startsWith("error 400"));
    }
}
