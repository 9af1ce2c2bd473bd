/*
 * Replays a script of Unity calls and button presses against a fresh UnityPlay, printing each
 * script line, the call's return value or exception, every Unity callback and each newly shown
 * dialog; a trapped game exit ends the replay.
 */
package com.quaririo.lostageghg;

import android.app.AlertDialog;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: Unity's part and the player's taps, read from the file named by -Dunity.calls, one
 * a line: FuncName|IntStr|CallKey, or press|button text.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        UnityPlay play = new UnityPlay((id, json) -> System.out.println("UnityCallBack " + id + " " + json));
        Dialog printed = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("unity.calls")))) {
            if (line.isBlank()) {
                continue;
            }
            // A limit of -1 keeps trailing empty fields: "press|" splits into "press" and "",
            // where the default split would drop the empty text.
            String[] part = line.split("\\|", -1);
            System.out.println("> " + line);
            try {
                if (part[0].equals("press")) {
                    UnityPlay.press(part[1]);
                } else {
                    String ret = play.call(part[0], part[1], Integer.parseInt(part[2]));
                    System.out.println("return \"" + ret + "\"");
                }
            } catch (UnityPlay.ExitTrapped e) {
                System.out.println("process ends: exit " + e.status);
                return;
            } catch (RuntimeException e) {
                // Other failures, such as a call key that is not a number or a line with too few
                // fields, are printed and the replay goes on.
                System.out.println("throws " + e);
            }
            Dialog dialog = UnityPlay.dialog();
            // printed keeps a dialog that stays showing from being printed again after later
            // lines.
            if (dialog != null && dialog != printed) {
                System.out.println(UnityPlay.describe((AlertDialog) dialog));
                printed = dialog;
            }
        }
    }
}
