package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the uris that cards and links carry in the activity that handles them.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    public static void openUri(Context context, String uri) {
        UriLauncher.openUri(context, Uri.parse(uri));
    }

    /**
     * Starts the given intent action on the uri. A blank uri, such as a card without an action,
     * opens nothing; a missing handler shows a toast.
     */
    public static void startAction(Context context, String action, String uri) {
        if (StringUtils.isBlank(uri)) {
            return;
        }
        try {
            context.startActivity(new Intent(action, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toaster.show(context, context.getString(ToastStrings.NO_ACTIVITY_FOUND));
        }
    }
}
