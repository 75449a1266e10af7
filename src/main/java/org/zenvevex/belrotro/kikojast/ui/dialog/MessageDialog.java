package org.zenvevex.belrotro.kikojast.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** A message with one button; the button (or dismissing it any other way) runs the action once. */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context, String message, Runnable onDone) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> { });
        setOnDismissListener(dialog -> onDone.run());
    }
}
