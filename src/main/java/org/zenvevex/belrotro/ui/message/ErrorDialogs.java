package org.zenvevex.belrotro.ui.message;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user of a failure: as a dialog closed with its OK button, or as a toast.
 */
public final class ErrorDialogs {

    private ErrorDialogs() {
    }

    /**
     * Shows the message in a dialog that stays until the user closes it.
     */
    public static void show(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Shows the message as a toast for the given Toast duration.
     */
    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
