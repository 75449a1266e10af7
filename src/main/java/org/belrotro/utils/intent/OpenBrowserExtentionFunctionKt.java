/*
 * Opens a URI with an ACTION_VIEW intent and, when no activity can take it or starting fails, logs
 * the error and shows a long toast instead. A null receiver makes both overloads do nothing.
 */
package org.belrotro.utils.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.zenvevex.belrotro.logger.Logger;

import org.belrotro.utils.R;

public final class OpenBrowserExtentionFunctionKt {
    public static final void openInBrowserOrToast(Context receiver, Uri url) {
        openInBrowserOrToast(receiver, url, null);
    }

    public static final void openInBrowserOrToast(Context receiver, Uri url, Runnable onSuccess) {
        if (receiver != null) {
            try {
                Intent myIntent = new Intent("android.intent.action.VIEW", url);
                // Only a non-Activity receiver gets the new-task flag.
                if (!(receiver instanceof Activity)) {
                    // Starting an activity from a non-Activity context without this flag throws,
                    // which would fall into the generic catch below.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                receiver.startActivity(myIntent);
                // onSuccess runs only after startActivity returned without throwing, on the
                // caller's thread.
                if (onSuccess != null) {
                    onSuccess.run();
                }
            } catch (ActivityNotFoundException e) {
                Logger.logException(e);
                Toast.makeText(receiver, R.string.utils_module_no_browser_found, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Logger.logException(e);
                Toast.makeText(receiver, R.string.utils_module_browser_unknonw_error, Toast.LENGTH_LONG).show();
            }

        }
    }
}
