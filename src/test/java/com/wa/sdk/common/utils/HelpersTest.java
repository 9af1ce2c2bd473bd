/*
 * Exercises the SDK's shared helpers under Robolectric: the stored ad id, the WAUtil conversions,
 * JSON wrapping, token, hashing, manifest and device-id readers, the activity lifecycle tracker,
 * and the toast and debug-tip paths. Tests that need a running game activity build one with new
 * UnityPlay(), then read it back through its activity field or through the lifecycle tracker. Work
 * posted to the main thread only takes effect after UnityPlay.idle(). Some tests change the
 * manifest meta-data bundle or the SDK debug flag, and the debug test turns the flag back off in a
 * finally block.
 */
package com.wa.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.quaririo.lostageghg.MainActivity;
import com.quaririo.lostageghg.R;
import com.quaririo.lostageghg.UnityPlay;
import com.wa.sdk.WAConstants;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.wa.core.sdkadid.WASdkAdIdHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void sdkAdIdIsWrittenOnceReadBackAndCleared() {
        // Only the application context is used here; the activity exists so that the app is set up
        // as in the game.
        Context app = new UnityPlay().activity.getApplicationContext();
        // The authority is the package name followed by ".com.wa.provider.ad".
        assertEquals("com.quaririo.lostageghg.com.wa.provider.ad", WASdkAdIdHelper.getAppProviderAuthority(app));
        // Before any write the stored id reads as an empty string, not null.
        assertEquals("", WASdkAdIdHelper.readSdkAdId(app));
        assertTrue(WASdkAdIdHelper.writeSdkAppId(app));
        String id = WASdkAdIdHelper.readSdkAdId(app);
        // The id is passed as the failure message, so a bad id is printed; it must be 32 lowercase
        // hex characters.
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        // A second write still reports true but keeps the first id, which the next assert checks.
        assertTrue(WASdkAdIdHelper.writeSdkAppId(app));
        assertEquals(id, WASdkAdIdHelper.readSdkAdId(app));
        assertEquals("", WASdkAdIdHelper.readOtherApp(app));
        // After clear the id reads as empty again, as it did before the first write.
        WASdkAdIdHelper.clear(app);
        assertEquals("", WASdkAdIdHelper.readSdkAdId(app));
    }

    @Test
    public void moneyConversions() {
        // The zero delta asks for an exact match: 1,990,000 micros is 1.99 dollars.
        assertEquals(1.99f, WAUtil.microsToDollar(1990000), 0f);
        assertEquals(1990000, WAUtil.dollerToMicros(1.99f));
        // Fractions below one micro are dropped: 0.1234567 dollars is 123456.7 micros, which gives
        // 123456.
        assertEquals(123456, WAUtil.dollerToMicros(0.1234567f));
        // The result is a rounded whole amount, not micros: "12.5" gives 13 and "12.4" gives 12.
        assertEquals(13, WAUtil.string2AmountMicros("12.5"));
        assertEquals(12, WAUtil.string2AmountMicros("12.4"));
        // Text that cannot be parsed and a value too large for the result ("1e30") both give 0.
        assertEquals(0, WAUtil.string2AmountMicros("abc"));
        assertEquals(0, WAUtil.string2AmountMicros("1e30"));
    }

    @Test
    public void extraWrapping() throws Exception {
        // The quote inside the extra info is escaped, so the output stays valid JSON.
        assertEquals("{\"platform\":\"p\",\"realExtInfo\":\"a\\\"b\"}", WAUtil.extraWrapper("p", "a\"b"));
        // A null extra becomes an empty realExtInfo; the one-argument form below leaves the key
        // out entirely.
        assertEquals("{\"platform\":\"p\",\"realExtInfo\":\"\"}", WAUtil.extraWrapper("p", null));
        assertEquals("{\"platform\":\"p\"}", WAUtil.extraWrapper("p"));

        // If the extra is already a wrapper object, getJsonWrapExtra adds the key to it, keeps 5
        // as a number and leaves realExtInfo as it was.
        String wrapped = WAUtil.extraWrapper("p", "x");
        JSONObject kept = new JSONObject(WAUtil.getJsonWrapExtra("n", 5, wrapped));
        assertEquals(5, kept.get("n"));
        assertEquals("x", kept.getString("realExtInfo"));
        // If the extra is plain text, it goes into realExtInfo and the added value is stored as
        // the string "5".
        JSONObject plain = new JSONObject(WAUtil.getJsonWrapExtra("n", 5, "a\"b"));
        assertEquals("5", plain.get("n"));
        assertEquals("a\"b", plain.getString("realExtInfo"));

        assertEquals("p", WAUtil.getExtraInJsonObject(wrapped).getString("platform"));
        // Plain text and null are wrapped as realExtInfo, with null giving ""; a trailing
        // backslash also survives the wrapping.
        assertEquals("a\"b", WAUtil.getExtraInJsonObject("a\"b").getString("realExtInfo"));
        assertEquals("", WAUtil.getExtraInJsonObject(null).getString("realExtInfo"));
        assertEquals("ends\\", WAUtil.getExtraInJsonObject("ends\\").getString("realExtInfo"));
        assertEquals("a\\b", new JSONObject(WAUtil.getJsonWrapExtra("n", 5, "a\\b")).getString("realExtInfo"));
        // Quotes and backslashes in either argument are escaped, so the result parses back to the
        // same strings.
        JSONObject escaped = new JSONObject(WAUtil.extraWrapper("p\"q", "a\\b"));
        assertEquals("p\"q", escaped.getString("platform"));
        assertEquals("a\\b", escaped.getString("realExtInfo"));
        assertEquals("p\"q", new JSONObject(WAUtil.extraWrapper("p\"q")).getString("platform"));
    }

    @Test
    public void jwtBodyIsDecodedAndABadTokenGivesAnEmptyObject() throws Exception {
        String header = WAUtil.encodeBase64("{\"alg\":\"none\"}");
        // The body uses URL-safe Base64 with no padding and no line wrap, the form found in JWTs.
        String body = android.util.Base64.encodeToString("{\"sub\":\"rin\"}".getBytes("UTF-8"),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
        // The body is the second dot-separated part, decoded and parsed as JSON.
        assertEquals("rin", WAUtil.decodedJwtBody(header + "." + body + ".sig").getString("sub"));
        // A token with no dots, or with a body that does not decode to JSON, gives an empty object
        // and does not throw.
        assertEquals(0, WAUtil.decodedJwtBody("only-one-part").length());
        assertEquals(0, WAUtil.decodedJwtBody(header + "." + header.substring(2) + ".sig").length());
    }

    @Test
    public void paymentReportDurations() {
        // Each elapsed time maps to the next wait: 0 gives 1 minute, 1 minute gives 5, 5 gives 10,
        // 25 gives 30, and 30 minutes stays at 30.
        assertEquals(60000, WAUtil.getNextReportPaymentDuration(0));
        assertEquals(300000, WAUtil.getNextReportPaymentDuration(60000));
        // 299999 ms is still under the 5-minute step, so the next wait stays at 5 minutes.
        assertEquals(300000, WAUtil.getNextReportPaymentDuration(299999));
        assertEquals(600000, WAUtil.getNextReportPaymentDuration(300000));
        assertEquals(1800000, WAUtil.getNextReportPaymentDuration(1500000));
        assertEquals(1800000, WAUtil.getNextReportPaymentDuration(1800000));
    }

    @Test
    public void mobileNumbers() {
        // A number must be exactly 11 digits and start with 1; 10 or 12 digits, a leading 2, or
        // null all fail.
        assertTrue(WAUtil.verifyMobile("13812345678"));
        assertFalse(WAUtil.verifyMobile("23812345678"));
        assertFalse(WAUtil.verifyMobile("1381234567"));
        assertFalse(WAUtil.verifyMobile("138123456789"));
        assertFalse(WAUtil.verifyMobile(null));
        // The middle four digits are masked, keeping the first 3 and last 4; a 7-digit number
        // gives "".
        assertEquals("138****5678", WAUtil.encryptMobile("13812345678"));
        assertEquals("", WAUtil.encryptMobile("1381234"));
    }

    @Test
    public void hashingAndBase64() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", WAUtil.getMD5Hex("abc"));
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        // The file digest equals the digest of its text; once the file is deleted the result is
        // null.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", WAUtil.getFileMD5(file.getPath()));
        assertTrue(file.delete());
        assertNull(WAUtil.getFileMD5(file.getPath()));
        // The SHA digest comes back in standard Base64 with a trailing newline, and null input
        // gives "".
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=\n", WAUtil.getSHAWithBase64("abc"));
        assertEquals("", WAUtil.getSHAWithBase64(null));
        String text = "{\"name\":\"héllo\"}";
        // encodeBase64 never breaks lines, and the round trip keeps non-ASCII characters intact.
        assertFalse(WAUtil.encodeBase64(text).contains("\n"));
        assertEquals(text, WAUtil.decodeBase64(WAUtil.encodeBase64(text)));
        // Flags 0 wrap the output at 76 characters, and this 62-byte text encodes to 84, so
        // decodeBase64 must accept an embedded newline.
        assertEquals("abcdefghijklmnopqrstuvwxyz0123456789abcdefghijklmnopqrstuvwxyz",
                WAUtil.decodeBase64(android.util.Base64.encodeToString(
                        "abcdefghijklmnopqrstuvwxyz0123456789abcdefghijklmnopqrstuvwxyz".getBytes("UTF-8"), 0)));
    }

    /**
     * Returns the live meta-data bundle of Robolectric's package info, so entries put into it are
     * seen by later WAUtil reads in the same test.
     */
    private static Bundle manifestMetaData(Context context) {
        return shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData;
    }

    @Test
    public void manifestMetaDataReaders() {
        Context app = RuntimeEnvironment.getApplication();
        // The test manifest sets the channel mark to "GOOGLE".
        assertEquals("GOOGLE", WAUtil.getMataDataFromManifest(app, WAConstants.CHANNEL_CONFIG_MARK));
        // A missing key gives "" from getMataDataFromManifest but null from getMetaDefined.
        assertEquals("", WAUtil.getMataDataFromManifest(app, "no.such.key"));
        assertEquals("GOOGLE", WAUtil.getMetaDefined(app, WAConstants.CHANNEL_CONFIG_MARK));
        assertNull(WAUtil.getMetaDefined(app, "no.such.key"));
        // An int value is read back as its string, "42", by both readers.
        manifestMetaData(app).putInt("game.id", 42);
        assertEquals("42", WAUtil.getMetaDefined(app, "game.id", true));
        assertEquals("42", WAUtil.getMataDataFromManifest(app, "game.id"));
    }

    @Test
    public void deviceIdsFollowTheirManifestSwitches() {
        Context app = RuntimeEnvironment.getApplication();
        // Phone-state permission, a GSM phone type and an IMEI are set so that the IMEI can be
        // read at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(telephony).setImei("356938035643809");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        // With neither switch in the manifest, the device id is empty and the Android id is
        // returned.
        assertEquals("", WAUtil.getDeviceId(app));
        assertEquals("a1b2c3", WAUtil.getAndroidId(app));

        // Enabling the IM switch and disabling the AND switch swaps which id is returned.
        manifestMetaData(app).putBoolean(WAConstants.COM_WA_SDK_INTERFACE_ENABLE_IM, true);
        manifestMetaData(app).putBoolean(WAConstants.COM_WA_SDK_INTERFACE_ENABLE_AND, false);
        assertEquals("356938035643809", WAUtil.getDeviceId(app));
        assertEquals("", WAUtil.getAndroidId(app));

        // With no meta-data at all, both readers fall back to the default behaviour without
        // failing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        assertEquals("", WAUtil.getDeviceId(app));
        assertEquals("a1b2c3", WAUtil.getAndroidId(app));
    }

    /**
     * The test expects the lifecycle tracker to count this class as an SDK activity, unlike a
     * plain Activity.
     */
    public static class SdkActivity extends Activity {
    }

    @Test
    public void lifecycleKeepsTopInitAndNonSdkActivities() {
        MainActivity main = new UnityPlay().activity;
        WAActivityLifecycleUtil lifecycle = WAActivityLifecycleUtil.getInstance();
        // The first activity is both the top activity and the init activity.
        assertSame(main, lifecycle.getTopActivity());
        assertSame(main, lifecycle.getInitActivity());

        // The activities are created in order, plain first, so the SDK one is on top while the
        // plain one is the newest non-SDK activity.
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).create();
        ActivityController<SdkActivity> sdk = Robolectric.buildActivity(SdkActivity.class).create();
        assertSame(sdk.get(), lifecycle.getTopActivity());
        assertSame(other.get(), lifecycle.getTopNotSdkActivity());
        // The list holds the game activity and the plain one, newest first.
        assertEquals(2, lifecycle.getNotSdkActivities().size());
        assertSame(other.get(), lifecycle.getNotSdkActivities().get(0));

        other.destroy();
        sdk.destroy();
        // Destroying both activities makes the game activity the top one again.
        assertSame(main, lifecycle.getTopActivity());
        // init replaces the init activity even with a destroyed activity, and only the game
        // activity stays in the non-SDK list.
        lifecycle.init(other.get());
        assertNotEquals(main, lifecycle.getInitActivity());
        assertEquals(1, lifecycle.getNotSdkActivities().size());
    }

    @Test
    public void toastsShowFromTheAppAndTheActivity() {
        MainActivity main = new UnityPlay().activity;
        // The app-wide toast is posted to the main thread, so nothing is shown until idle runs it.
        ToastUtils.showShortToast("from anywhere");
        assertNull(ShadowToast.getTextOfLatestToast());
        UnityPlay.idle();
        assertEquals("from anywhere", ShadowToast.getTextOfLatestToast());
        // A resource id is resolved to its text, "Game".
        ToastUtils.showLongToast(R.string.app_name);
        UnityPlay.idle();
        assertEquals("Game", ShadowToast.getTextOfLatestToast());
        // The activity form shows the toast at once, with no idle needed.
        ToastUtils.showShortToast(main, "on the activity");
        assertEquals("on the activity", ShadowToast.getTextOfLatestToast());
        // A null activity shows nothing, so the latest toast is unchanged.
        ToastUtils.showLongToast((Activity) null, "nothing");
        assertEquals("on the activity", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void debugTipsToastOnlyInDebugMode() {
        new UnityPlay();
        // With debug mode off, no toast appears and the tip goes to the SDK log tag instead.
        WACPHelper.tipsDebug("tip off");
        UnityPlay.idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(UnityPlay.logged("WA_INTERFACE_4.8.0", "tip off"));
        // The flag is reset in finally, so a failure here cannot leave debug mode on for other
        // tests.
        WASdkProperties.getInstance().setDebugMode(true);
        try {
            WACPHelper.tipsDebug("tip on", false);
            UnityPlay.idle();
        } finally {
            WASdkProperties.getInstance().setDebugMode(false);
        }
        assertEquals("tip on", ShadowToast.getTextOfLatestToast());
        // The two-argument call with false shows the toast and writes no log line.
        assertFalse(UnityPlay.logged("WA_INTERFACE_4.8.0", "tip on"));
    }
}
