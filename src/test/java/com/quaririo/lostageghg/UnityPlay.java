package com.quaririo.lostageghg;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.ixdania.sdk.IUnityCallback;
import com.ixdania.sdk.UnityAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/**
 * Unity's part for the example and the tests: launches MainActivity as Robolectric does, hands
 * UnityAdapter a callback, makes Unity calls and presses the buttons of the dialog showing.
 */
public class UnityPlay {
    public final List<String> callbacks = new ArrayList<>();
    public final MainActivity activity;

    public UnityPlay() {
        this(null);
    }

    public UnityPlay(IUnityCallback print) {
        trapExit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UnityAdapter.SetUnityCallBack((id, json) -> {
            callbacks.add(id + " " + json);
            if (print != null) {
                print.Call(id, json);
            }
        });
        idle();
    }

    public String call(String funcName, String intStr, int callKey) {
        String ret = UnityAdapter.UnityCall(funcName, intStr, callKey);
        idle();
        return ret;
    }

    /** The showing dialog, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The showing alert dialog's shadow, for its title and message. */
    public static ShadowAlertDialog alert() {
        return shadowOf((AlertDialog) dialog());
    }

    /** Clicks the button with this text in the showing dialog. */
    public static void press(String text) {
        AlertDialog dialog = (AlertDialog) dialog();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null && text.contentEquals(button.getText())) {
                button.performClick();
                idle();
                return;
            }
        }
        throw new IllegalArgumentException("no button " + text);
    }

    /** Title, message and buttons of an alert dialog, one line. */
    public static String describe(AlertDialog dialog) {
        StringBuilder sb = new StringBuilder("dialog \"" + shadowOf(dialog).getTitle() + "\" \""
                + shadowOf(dialog).getMessage() + "\" buttons:");
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getText().length() > 0) {
                sb.append(" [").append(button.getText()).append("]");
            }
        }
        return sb.toString();
    }

    /** Whether a log line of this tag contains the text. */
    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Thrown instead of ending the process when the game ends it. */
    public static class ExitTrapped extends SecurityException {
        public final int status;

        ExitTrapped(int status) {
            super("exit " + status);
            this.status = status;
        }
    }

    @SuppressWarnings("removal")
    private static void trapExit() {
        if (System.getSecurityManager() != null) {
            return;
        }
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // Only the game's own exits; the test runner's end passes.
                for (StackTraceElement element : new Throwable().getStackTrace()) {
                    if (element.getClassName().startsWith("com.ixdania.sdk.")) {
                        throw new ExitTrapped(status);
                    }
                }
            }
        });
    }
}
