package org.zenvevex.belrotro.ui.custom;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast messages: long toasts with the given text.
 */
public final class AppToast {

    private AppToast() {
    }

    /**
     * Makes the toast without showing it, for a message shown again and again.
     */
    public static Toast make(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Shows the text at once.
     */
    public static void show(Context context, CharSequence text) {
        make(context, text).show();
    }
}
