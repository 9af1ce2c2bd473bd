/*
 * Robolectric tests of the core SDK calls reached through UnityPlay.call and WACoreProxy, and of
 * the consent and pay calls. They cover player values, the privacy and consent dialogs, pay before
 * and after init, debug mode, the client id, the open url, exit prompts, destroy, and the routing
 * of activity results. Callbacks are captured with Recorder, dialogs are answered through
 * UnityPlay.press, and outcomes are read from WASdkProperties and the Robolectric log. The paid
 * flag of WAStandInPay is static, so the test that sets it clears it again in a finally block.
 */
package com.quaririo.lostageghg;

import static com.quaririo.lostageghg.UnityPlay.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.wa.sdk.cmp.WACmpProxy;
import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.standin.WAStandInPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void playerValuesFromUnityAreHeld() {
        UnityPlay play = new UnityPlay();
        play.call("setServerId", "s12", 0);
        // The level arrives as the string 7 and is held as the int 7.
        play.call("setLevel", "7", 0);
        play.call("setGameUserId", "g-88", 0);
        play.call("setNickname", "Rin", 0);
        WASdkProperties properties = WASdkProperties.getInstance();
        assertEquals("s12", properties.getServerId());
        assertEquals(7, properties.getLevel());
        assertEquals("g-88", properties.getGameUserId());
        assertEquals("Rin", properties.getGameUserNickname());
    }

    @Test
    public void privacyPageShowsItsUrlAndAnswersAgreeAndDecline() {
        UnityPlay play = new UnityPlay();
        play.call("showPrivacyUI", "", 0);
        // The command route shows the privacy url as the dialog message, and Agree closes the
        // dialog.
        assertEquals("com.quaririo.lostageghg://privacy", UnityPlay.alert().getMessage());
        UnityPlay.press("Agree");
        assertNull(UnityPlay.dialog());

        Recorder<WAResult> agree = new Recorder<>();
        // Called through WACoreProxy, the same dialog answers a callback: Agree gives success 200
        // and Decline gives cancel.
        WACoreProxy.showPrivacyUI(play.activity, agree);
        UnityPlay.press("Agree");
        assertEquals("success 200", agree.last());
        Recorder<WAResult> decline = new Recorder<>();
        WACoreProxy.showPrivacyUI(play.activity, decline);
        UnityPlay.press("Decline");
        assertEquals("cancel", decline.last());
    }

    @Test
    public void consentChoiceIsKeptAndAnswered() {
        UnityPlay play = new UnityPlay();
        Recorder<Boolean> before = new Recorder<>();
        WACmpProxy.checkConsentPreferences(before);
        // With no choice made yet, the check answers with an error.
        assertTrue(before.last().startsWith("error"));

        play.call("openContent", "", 0);
        UnityPlay.press("Do not consent");
        Recorder<Boolean> check = new Recorder<>();
        WACmpProxy.checkConsentPreferences(check);
        assertEquals(Boolean.FALSE, check.result);

        play.call("openContent", "", 0);
        UnityPlay.press("Consent");
        // The check recorder is reused, so its result field takes the newer answer.
        WACmpProxy.checkConsentPreferences(check);
        assertEquals(Boolean.TRUE, check.result);
    }

    /**
     * Request JSON naming a product id and extra info; the paid test expects both to be echoed in
     * the purchase result.
     */
    private static final String GEM = "{\"WaProductId\":\"gem_60\",\"ExtInfo\":\"order-7\"}";

    @Test
    public void payBeforePayInitIsUnavailable() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a network the parameter load never succeeds, so pay is never initialised and pay
        // logs the unavailable message instead of a pay error.
        shadowOf(cm).setActiveNetworkInfo(null);
        UnityPlay play = new UnityPlay();
        play.call("pay", GEM, 0);
        assertTrue(logged("MagicHeroSdk", "支付服务不可用"));
        assertFalse(logged("MagicHeroSdk", "pay error"));
    }

    @Test
    public void payAnswersUnpaidAndBadJsonBuysNothing() {
        UnityPlay play = new UnityPlay();
        play.call("pay", GEM, 0);
        // By default pay is unpaid, answering with code -2 and the product id in its message.
        assertTrue(logged("MagicHeroSdk", "pay error==============>code:-2,message:Not paid: gem_60"));

        // Clears the log so that the unpaid error above cannot satisfy the checks that follow.
        ShadowLog.clear();
        // Without ExtInfo the request is logged, but no result comes back, neither success nor
        // error.
        play.call("pay", "{\"WaProductId\":\"gem_60\"}", 0);
        assertTrue(logged("MagicHeroSdk", "Pay==============>"));
        assertFalse(logged("MagicHeroSdk", "pay error"));
        assertFalse(logged("MagicHeroSdk", "pay success"));
    }

    @Test
    public void paidPurchaseIsLoggedWithItsProductAndExtraInfo() {
        UnityPlay play = new UnityPlay();
        // The flag is static; the finally block resets it so that later tests see the unpaid
        // default.
        WAStandInPay.setPaid(true);
        try {
            play.call("pay", GEM, 0);
        } finally {
            WAStandInPay.setPaid(false);
        }
        assertTrue(logged("MagicHeroSdk", "pay success==============>WAPurchaseResult{productId=gem_60, extInfo=order-7"));
    }

    @Test
    public void debugModeReachesEveryCoreComponentAndSwitchesTheDebugLog() {
        new UnityPlay();
        try {
            WACoreProxy.setDebugMode(true);
            // Two matching lines mean the call reached two core components.
            assertEquals(2, ShadowLog.getLogsForTag("WAStandInCore").stream()
                    .filter(item -> item.msg.equals("setDebugMode true")).count());
            LogUtil.d("DebugTest", "on");
        } finally {
            WACoreProxy.setDebugMode(false);
        }
        // Once debug mode is off, debug lines are dropped but warnings are still written.
        LogUtil.d("DebugTest", "off");
        LogUtil.w("DebugTest", "warning");
        assertTrue(logged("DebugTest", "on"));
        assertFalse(logged("DebugTest", "off"));
        assertTrue(logged("DebugTest", "warning"));
    }

    @Test
    public void clientIdStaysUntilCleared() {
        UnityPlay play = new UnityPlay();
        String id = WACoreProxy.getClientId(play.activity);
        // A generated client id is 32 characters long and stays the same until clearClientId
        // replaces it.
        assertEquals(32, id.length());
        assertEquals(id, WACoreProxy.getClientId(play.activity));
        WACoreProxy.clearClientId(play.activity);
        assertNotEquals(id, WACoreProxy.getClientId(play.activity));

        // An id that is set explicitly is returned in place of a generated one.
        WACoreProxy.setClientId("c-1");
        assertEquals("c-1", WACoreProxy.getClientId(play.activity));
    }

    @Test
    public void privacyTimeUrlAndOpenUrl() {
        UnityPlay play = new UnityPlay();
        assertFalse(WACoreProxy.getPrivacyUpdateTime(play.activity).isEmpty());
        assertEquals("com.quaririo.lostageghg://privacy", WACoreProxy.getPrivacyUrl(play.activity));

        Recorder<WAResult> none = new Recorder<>();
        WACoreProxy.showOpenUrl(play.activity, none);
        // With no open url stored, the call fails with code 400.
        assertEquals("error 400 No open url", none.last());

        // Storing the url in the config preferences is enough for showOpenUrl to find it; commit
        // writes synchronously before the call.
        play.activity.getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE).edit()
                .putString(WAConfig.SP_KEY_OPEN_URL, "https://example.org/news").commit();
        Recorder<WAResult> open = new Recorder<>();
        WACoreProxy.showOpenUrl(play.activity, open);
        assertEquals("success 200", open.last());
        // The url is opened as an activity started from the application, with the url as its data.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.org/news", started.getDataString());
    }

    @Test
    public void exitGameWithoutCoreComponentExitsAtOnceOtherwiseAsks() {
        UnityPlay play = new UnityPlay();
        Recorder<WAResult> qq = new Recorder<>();
        // QQ has no core component, so exitGame answers success at once without a dialog.
        WACoreProxy.exitGame(play.activity, "QQ", qq);
        assertEquals("success 200", qq.last());
        assertNull(UnityPlay.dialog());

        Recorder<WAResult> winga = new Recorder<>();
        WACoreProxy.exitGame(play.activity, "WINGA", winga);
        // For WINGA nothing is answered until a button in the dialog is pressed.
        assertTrue(winga.events.isEmpty());
        UnityPlay.press("Cancel");
        assertEquals("cancel", winga.last());
        // The same recorder is reused, and last reads only the newest answer.
        WACoreProxy.exitGame(play.activity, "WINGA", winga);
        UnityPlay.press("Exit");
        assertEquals("success 200", winga.last());
    }

    @Test
    public void destroyAndUserValues() {
        new UnityPlay();
        WACoreProxy.destroy(RuntimeEnvironment.getApplication());
        // destroy reaches both core components, which gives two lines.
        assertEquals(2, ShadowLog.getLogsForTag("WAStandInCore").stream()
                .filter(item -> item.msg.equals("destroy")).count());
        WACoreProxy.setUserId("u-5");
        WACoreProxy.setUserFlag("vip");
        assertEquals("u-5", WASdkProperties.getInstance().getUserId());
        assertEquals("vip", WACoreProxy.getUserFlag());
    }

    @Test
    public void activityResultForARegisteredRequestStopsAtTheSdk() {
        UnityPlay play = new UnityPlay();
        Intent[] handed = new Intent[1];
        // The handler for request code 77 returns true, marking the result as handled.
        WACallbackManager.getInstance().registerCallbackImpl(77, (resultCode, data) -> {
            handed[0] = data;
            return true;
        });
        Intent data = new Intent("done");
        play.activity.onActivityResult(77, -1, data);
        assertEquals(data, handed[0]);
        // A handled result never reaches the activity's own logging; request 78, which has no
        // handler, does reach it.
        assertFalse(logged("YlAndGameSDK", "onActivityResult"));

        play.activity.onActivityResult(78, -1, data);
        assertTrue(logged("YlAndGameSDK", "onActivityResult"));
    }
}
