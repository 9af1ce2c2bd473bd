package com.wa.sdk.standin;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The plain dialog that the stand-ins show where the SDK's service modules would show their own
 * screens. A button given no text is left out; each button runs its action, if any.
 */
final class StandInDialog {
    private StandInDialog() {
    }

    static AlertDialog show(Context context, String title, String message,
                            String positive, Runnable onPositive,
                            String negative, Runnable onNegative,
                            String neutral, Runnable onNeutral) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
        if (positive != null) {
            builder.setPositiveButton(positive, (dialog, which) -> run(onPositive));
        }
        if (negative != null) {
            builder.setNegativeButton(negative, (dialog, which) -> run(onNegative));
        }
        if (neutral != null) {
            builder.setNeutralButton(neutral, (dialog, which) -> run(onNeutral));
        }
        return builder.show();
    }

    private static void run(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
