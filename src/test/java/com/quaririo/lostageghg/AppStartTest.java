/*
 * Robolectric tests of start-up and of the string commands run through UnityPlay.call. They cover
 * the window and view set up at launch, the window-info and bundle-version answers, and SDK and
 * pay initialisation with its retries when there is no network. They also cover the restart and
 * exit paths. Each test builds a fresh UnityPlay and checks the returned strings, the dialogs
 * answered through UnityPlay.press, and the log lines found with logged.
 */
package com.quaririo.lostageghg;

import static com.quaririo.lostageghg.UnityPlay.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTheUnityViewAndRecordsScreenAndSafeArea() throws Exception {
        UnityPlay play = new UnityPlay();
        MainActivity activity = play.activity;
        // The Unity view must be the first child of the content frame, or this cast fails.
        UnityPlayer player = (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Game view", player.getContentDescription());
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER, params.layoutInDisplayCutoutMode);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());

        // Insets of left 1, top 80, right 3 and bottom 40 must come back unchanged as the four
        // safe values in the JSON from getWinInfo.
        player.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(1, 80, 3, 40)).build());
        JSONObject info = new JSONObject(play.call("getWinInfo", "", 0));
        assertEquals(1, info.getInt("safeLeft"));
        assertEquals(80, info.getInt("safeTop"));
        assertEquals(3, info.getInt("safeRight"));
        assertEquals(40, info.getInt("safeBottom"));
        // Screen size is compared with the display metrics of the resources rather than with a
        // fixed number.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, info.getInt("screenWidth"));
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, info.getInt("screenHeight"));
    }

    @Test
    public void bundleVersionIsTheManifestVersionCodeAndUnknownCommandsReturnNothing() {
        UnityPlay play = new UnityPlay();
        assertEquals("1", play.call("getBundleVersion", "", 0));
        assertEquals("", play.call("noSuchCommand", "", 0));
        // Command names match case-sensitively: GetWinInfo is unknown and returns the same empty
        // string as a made-up name.
        assertEquals("", play.call("GetWinInfo", "", 0));
    }

    @Test
    public void sdkStartInitializesCoreThenPayAndQueriesInventory() {
        // Construction alone must already have logged the core install report, the SDK and pay
        // init lines, and an inventory query.
        new UnityPlay();
        assertTrue(logged("WAStandInCore", "install reported"));
        assertTrue(logged("YlAndGameSDK", "SDK初始化成功"));
        assertTrue(logged("YlAndGameSDK", "支付初始化成功"));
        assertTrue(logged("WAStandInPay", "inventory: "));
    }

    @Test
    public void parameterLoadFailureIsRetriedFiveTimesThenReported() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the parameter load fail on every attempt.
        shadowOf(cm).setActiveNetworkInfo(null);
        new UnityPlay();
        // The first retry is logged during construction, but the failure is not reported yet.
        assertTrue(logged("WA_INTERFACE_4.8.0", "retry times:1,"));
        assertFalse(logged("YlAndGameSDK", "SDK初始化失败"));
        // Four seconds of main-looper time are not enough; the fifth second brings the fifth
        // retry, the network hint and the failure report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(logged("YlAndGameSDK", "SDK初始化失败"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logged("WA_INTERFACE_4.8.0", "retry times:5,"));
        assertTrue(logged("WA_INTERFACE_4.8.0", "please check network"));
        assertTrue(logged("YlAndGameSDK", "SDK初始化失败"));
        // Pay init never succeeds once the SDK init has failed.
        assertFalse(logged("YlAndGameSDK", "支付初始化成功"));
    }

    @Test
    public void restartLaunchesTheLaunchActivityInANewTaskThenEndsTheProcess() {
        UnityPlay play = new UnityPlay();
        // The end of the process surfaces as UnityPlay.ExitTrapped, so the assertion catches it
        // and reads its status of 0.
        UnityPlay.ExitTrapped exit = assertThrows(UnityPlay.ExitTrapped.class, () -> play.call("restart", "", 0));
        assertEquals(0, exit.status);
        Intent started = shadowOf(play.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Both CLEAR_TASK and NEW_TASK must be set, so the relaunched activity starts in a fresh
        // task.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void exitAsksFirstCancelKeepsTheGameConfirmEndsIt() {
        UnityPlay play = new UnityPlay();
        // exit answers with an empty string at once and only raises the confirm dialog.
        assertEquals("", play.call("exit", "", 0));
        assertEquals("Exiting the game", UnityPlay.alert().getTitle());
        UnityPlay.press("Cancel");
        assertNull(UnityPlay.dialog());
        assertFalse(play.activity.isFinishing());

        // A second exit must ask again; Confirm then throws the trapped exit and leaves the
        // activity finishing.
        play.call("exit", "", 0);
        UnityPlay.ExitTrapped exit = assertThrows(UnityPlay.ExitTrapped.class, () -> UnityPlay.press("Confirm"));
        assertEquals(0, exit.status);
        assertTrue(play.activity.isFinishing());
    }
}
