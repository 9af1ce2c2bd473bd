/*
 * Robolectric tests of the service calls. They cover event tracking through submitExtraData,
 * customer service, consent options, permissions, the common module's logging, links, views and
 * lifecycle forwarding, ads and the app-wall entry icon. Each test builds a fresh UnityPlay and
 * drives either its string commands or the SDK proxies directly. It then checks the log lines
 * under the WAStandIn tags, the dialogs answered through UnityPlay.press, the views found by tag,
 * and Robolectric's record of permission requests.
 */
package com.quaririo.lostageghg;

import static com.quaririo.lostageghg.UnityPlay.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wa.sdk.admob.WAAdMobPublicProxy;
import com.wa.sdk.admob.model.WAAdMobAdsCallback;
import com.wa.sdk.apw.WAApwProxy;
import com.wa.sdk.common.WAActivityAdPage;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WASdkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Returns the newest WAStandInTrack message, or null when nothing was tracked, so each case
     * checks only its own submission.
     */
    private static String track() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WAStandInTrack");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void eachDataTypeIsTrackedWithItsValuesAndThePlayerValues() {
        UnityPlay play = new UnityPlay();
        play.call("setServerId", "s12", 0);
        play.call("setGameUserId", "g-88", 0);
        play.call("setNickname", "Rin", 0);
        play.call("setLevel", "7", 0);
        // Every tracked line ends with the four player values set above, after the event's own
        // values.
        String player = " serverId=s12 gameUserId=g-88 nickname=Rin level=7";
        // Each case pairs request JSON with the expected line: the event name, then its values as
        // a map in put order. IsFirstEnter 1 becomes true and 2 becomes false. The purchase case
        // uses lower-case itemAmount and price keys, while its ItemName is capitalised.
        String[][] cases = {
                {"{\"DataType\":\"ghw_user_import\",\"ServerId\":\"s1\",\"GameUserId\":\"g1\",\"NickName\":\"Ann\",\"Level\":3,\"IsFirstEnter\":1}",
                        "ghw_user_import {serverId=s1, gameUserId=g1, nickName=Ann, level=3, isFirstEnter=true}"},
                {"{\"DataType\":\"ghw_user_import\",\"ServerId\":\"s1\",\"GameUserId\":\"g1\",\"NickName\":\"Ann\",\"Level\":3,\"IsFirstEnter\":2}",
                        "ghw_user_import {serverId=s1, gameUserId=g1, nickName=Ann, level=3, isFirstEnter=false}"},
                {"{\"DataType\":\"ghw_user_create\",\"ServerId\":\"s1\",\"GameUserId\":\"g1\",\"NickName\":\"Ann\",\"RegisterTime\":4102444800000}",
                        "ghw_user_create {serverId=s1, gameUserId=g1, nickName=Ann, registerTime=4102444800000}"},
                {"{\"DataType\":\"ghw_user_info_update\",\"NickName\":\"Bo\"}", "ghw_user_info_update {nickName=Bo}"},
                {"{\"DataType\":\"ghw_level_achieved\",\"Level\":9}", "ghw_level_achieved {level=9}"},
                {"{\"DataType\":\"ghw_initiated_purchase\"}", "ghw_initiated_purchase {}"},
                {"{\"DataType\":\"ghw_self_lv_x\",\"Level\":20}", "ghw_self_lv_x {level=20}"},
                {"{\"DataType\":\"ghw_self_tutorial_completed\"}", "ghw_self_tutorial_completed {}"},
                {"{\"DataType\":\"ghw_purchase\",\"ItemName\":\"gem\",\"itemAmount\":60,\"price\":4.99}",
                        "ghw_purchase {itemName=gem, itemAmount=60, price=4.99}"},
        };
        for (String[] c : cases) {
            // submitExtraData answers an empty string for each case, so the result shows only in
            // the tracked line.
            assertEquals("", play.call("submitExtraData", c[0], 0));
            assertEquals(c[1] + player, track());
        }
    }

    @Test
    public void unknownDataTypeSendsNothingAndAMissingFieldThrows() {
        UnityPlay play = new UnityPlay();
        // An unknown DataType is ignored without an error.
        play.call("submitExtraData", "{\"DataType\":\"ghw_other\",\"Level\":1}", 0);
        // A known type that lacks its Level field throws out of call instead.
        assertThrows(RuntimeException.class, () -> play.call("submitExtraData", "{\"DataType\":\"ghw_level_achieved\"}", 0));
        // Neither call tracked anything, so the throwing call failed before sending.
        assertNull(track());
    }

    @Test
    public void customerServiceOpensOnlyWhenOn() {
        UnityPlay play = new UnityPlay();
        play.call("openAiHelp", "", 0);
        // The customer service dialog appears while the switch is unset.
        assertEquals("Customer service", UnityPlay.alert().getTitle());
        UnityPlay.press("Close");

        // Setting the switch to false in the config preferences stops the dialog from appearing at
        // all.
        play.activity.getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE).edit()
                .putBoolean(WAConfig.SP_KEY_CUSTOMER_SERVICE_SWITCH, false).commit();
        play.call("openAiHelp", "", 0);
        assertNull(UnityPlay.dialog());
    }

    @Test
    public void umpOptionsAreRequiredOnlyInTheEeaTestGeography() {
        UnityPlay play = new UnityPlay();
        // Outside the test geography no options are required, and show only logs a note to that
        // effect, with no dialog.
        assertEquals("false", play.call("checkUmpOptions", "", 0));
        play.call("showUmpOptions", "", 0);
        assertTrue(logged("MagicHeroSdk", "不需要显示UMP"));
        assertNull(UnityPlay.dialog());

        // Turning on test mode makes the options required; Save then answers onSuccess and Close
        // answers onCancel.
        WAAdMobPublicProxy.setTest(play.activity, true);
        assertEquals("true", play.call("checkUmpOptions", "", 0));
        play.call("showUmpOptions", "", 0);
        UnityPlay.press("Save");
        assertTrue(logged("MagicHeroSdk", "ShowUmpOptions onSuccess"));
        play.call("showUmpOptions", "", 0);
        UnityPlay.press("Close");
        assertTrue(logged("MagicHeroSdk", "ShowUmpOptions onCancel"));

        Recorder<Object> init = new Recorder<>();
        // A callback added after start-up is answered at once with success 200.
        WAAdMobPublicProxy.addUmpInitCallback(init);
        assertEquals("success 200", init.last());
    }

    @Test
    public void notificationPermissionIsRequestedAndItsAnswerReachesTheCommonComponent() {
        UnityPlay play = new UnityPlay();
        play.call("callNotificationPermission", "", 0);
        // The command must request exactly the notification permission.
        ShadowActivity.PermissionsRequest request = shadowOf(play.activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(request.requestedPermissions));
        // Feeding the grant back through the activity must reach the log of the common component.
        play.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(logged("WAStandInCommon", "permission android.permission.POST_NOTIFICATIONS granted=true"));
    }

    @Test
    public void permissionCallbacksAreAnswered() {
        UnityPlay play = new UnityPlay();
        List<String> answers = new ArrayList<>();
        WACommonProxy.checkSelfPermission(play.activity, Manifest.permission.CAMERA,
                (permission, granted) -> answers.add(permission + " " + granted));
        ShadowActivity.PermissionsRequest request = shadowOf(play.activity).getLastRequestedPermission();
        // A different request code is not claimed and returns false, and the callback stays
        // silent.
        assertFalse(WACommonProxy.onRequestPermissionsResult(play.activity, request.requestCode + 1,
                request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED}));
        // The matching code is claimed, and the denial reaches the callback as false.
        assertTrue(WACommonProxy.onRequestPermissionsResult(play.activity, request.requestCode,
                request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED}));
        assertEquals(Arrays.asList("android.permission.CAMERA false"), answers);

        // Once the permission is granted, the callback answers true at once, with no result to
        // feed back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WACommonProxy.checkSelfPermission(play.activity, Manifest.permission.CAMERA,
                (permission, granted) -> answers.add(permission + " " + granted));
        assertEquals("android.permission.CAMERA true", answers.get(1));

        // requestNotificationPermission issues the same request directly.
        WACommonProxy.requestNotificationPermission(play.activity);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(play.activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void commonModuleCalls() {
        UnityPlay play = new UnityPlay();
        try {
            // enableLogcat switches debug mode on; the finally block turns it off so that later
            // tests start without it.
            WACommonProxy.enableLogcat(play.activity);
            assertTrue(WASdkProperties.getInstance().isDebugMode());
        } finally {
            WACommonProxy.disableLogcat(play.activity);
        }
        assertFalse(WASdkProperties.getInstance().isDebugMode());
        // log writes at the given level under the caller's tag.
        WACommonProxy.log(Log.WARN, "GameTag", "hello");
        assertTrue(logged("GameTag", "hello"));
        WACommonProxy.logEvent("buy", "p=1", 5, "{}");
        assertTrue(logged("WAStandInCommon", "event buy params=p=1 value=5 json={}"));

        Recorder<String> link = new Recorder<>();
        WACommonProxy.getAppUpdateLink(link);
        assertEquals("market://details?id=com.quaririo.lostageghg", link.result);

        ViewGroup content = play.activity.findViewById(android.R.id.content);
        // floatView adds or removes a view tagged wa_float_view in the content frame.
        WACommonProxy.floatView(play.activity, "WINGA", true);
        assertNotNull(content.findViewWithTag("wa_float_view"));
        WACommonProxy.floatView(play.activity, "WINGA", false);
        assertNull(content.findViewWithTag("wa_float_view"));
        WACommonProxy.getAnnouncementInfo(play.activity, "WINGA");
        assertTrue(logged("WAStandInCommon", "no announcement"));

        Recorder<WAResult> adPageListener = new Recorder<>();
        // The ad page is bound to the activity and answers its listener with success 200.
        WAActivityAdPage adPage = WACommonProxy.getActivityAdPage(play.activity, "WINGA", adPageListener);
        assertEquals(play.activity, adPage.getActivity());
        assertEquals("success 200", adPageListener.last());
        assertEquals(play.activity, WACommonProxy.getActivityAnalytics(play.activity, "WINGA").getActivity());
        // An unknown name yields null and logs that the common module is not supported.
        assertNull(WACommonProxy.getActivityAnalytics(play.activity, "NOPE"));
        assertTrue(logged("WA_INTERFACE_4.8.0", "Common module dose not supported"));
    }

    @Test
    public void lifecycleCallsReachTheCommonComponent() {
        UnityPlay play = new UnityPlay();
        WACommonProxy.onCreate(play.activity, null);
        WACommonProxy.onStart(play.activity);
        WACommonProxy.onResume(play.activity);
        WACommonProxy.onPause(play.activity);
        WACommonProxy.onStop(play.activity);
        WACommonProxy.onRestart(play.activity);
        WACommonProxy.onNewIntent(play.activity, play.activity.getIntent());
        WACommonProxy.onActivityResult(play.activity, 5, 0, null);
        WACommonProxy.onDestroy(play.activity);
        // Each lifecycle call must appear in the log of the common component; onActivityResult
        // also shows its request and result codes, 5 and 0.
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onActivityResult 5 0", "onDestroy"}) {
            assertTrue(call, logged("WAStandInCommon", call));
        }
    }

    /**
     * Records ad callbacks as short strings so that a test can assert their exact order.
     */
    private static class Ads implements WAAdMobAdsCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdError(int code, String message) {
            events.add("error " + message);
        }

        @Override
        public void onUserEarnedReward(String rewardItem, String customData) {
            events.add("reward " + rewardItem + " " + customData);
        }
    }

    @Test
    public void adsShowCloseAndReward() {
        UnityPlay play = new UnityPlay();
        FrameLayout banner = new FrameLayout(play.activity);
        WAAdMobPublicProxy.bindBannerAd(play.activity, banner);
        // Binding a banner adds exactly one child view to the given container.
        assertEquals(1, banner.getChildCount());

        Ads ads = new Ads();
        assertTrue(WAAdMobPublicProxy.checkInterstitialAdReady());
        WAAdMobPublicProxy.showInterstitialAd(play.activity, ads);
        // While the interstitial is showing it no longer reports ready, and the app-open ad is not
        // ready either, so showing the app-open ad errors with An ad is showing.
        assertFalse(WAAdMobPublicProxy.checkInterstitialAdReady());
        assertFalse(WAAdMobPublicProxy.checkAppOpenAdReady());
        WAAdMobPublicProxy.showAppOpenAd(play.activity, ads);
        // Close dismisses the interstitial, after which the app-open ad reports ready.
        UnityPlay.press("Close");
        assertTrue(WAAdMobPublicProxy.checkAppOpenAdReady());
        WAAdMobPublicProxy.showRewardedAd(play.activity, "gold", "level-3", ads);
        UnityPlay.press("Close");
        // The reward arrives between show and close, carrying the item and custom data unchanged.
        assertEquals(Arrays.asList("show", "error An ad is showing", "close", "show", "reward gold level-3", "close"), ads.events);
    }

    @Test
    public void appWallEntryIconShowsAndHides() {
        UnityPlay play = new UnityPlay();
        ViewGroup content = play.activity.findViewById(android.R.id.content);
        WAApwProxy.showEntryFlowIcon(play.activity);
        WAApwProxy.showEntryFlowIcon(play.activity);
        // Two calls must still leave two children in the content frame, so repeating the call adds
        // no second icon.
        assertEquals(2, content.getChildCount());
        assertNotNull(content.findViewWithTag("wa_apw_entry_icon"));
        // Hiding removes the tagged icon.
        WAApwProxy.hideEntryFlowIcon(play.activity);
        assertNull(content.findViewWithTag("wa_apw_entry_icon"));
    }
}
