package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;
import timber.log.Timber;

/**
 * Utility for opening URIs in another activity.
 */
public final class UriLauncher {

    /**
     * Opens a [Uri].
     *
     * @param context the [Context] to use
     * @param uri the [Uri] to open
     */
    public static final void openUri(Context context, Uri uri) {
        // Mask bit 4 forces browsable to false, so any activity handling ACTION_VIEW may open the
        // URI.
        openUriInBrowser$default(context, uri, null, false, 4, null);
    }

    /**
     * Opens a [Uri] and then runs the given block.
     *
     * @param context the [Context] to use
     * @param uri the [Uri] to open
     * @param postOpen the block to run after the Uri has been opened.
     */
    public static final void openUriThen(Context context, Uri uri, Runnable postOpen) {
        openUriInBrowser$default(context, uri, postOpen, false, 4, null);
    }

    /**
     * Opens a [Uri], optionally only in browsable activities, and shows an error toast if the URI could not be opened.
     * Does nothing when the context is null.
     *
     * @param context the [Context] to use
     * @param uri the [Uri] to open
     * @param postOpen the block to run after the Uri has been opened.
     * @param browsable whether the intent is limited to browsable activities
     */
    public static final void openUriInBrowser(Context context, Uri uri, Runnable postOpen, boolean browsable) {
        if (context != null) {
            try {
                Intent openIntent = new Intent(Intent.ACTION_VIEW, uri);
                if (browsable) {
                    openIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                }
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
                if (!(context instanceof Activity)) {
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(openIntent);
                // Runs only if startActivity returned without throwing, so postOpen is skipped
                // when no activity opened.
                if (postOpen != null) {
                    postOpen.run();
                }
            } catch (ActivityNotFoundException e) {
                // Caught before the general Exception so that a missing handler gets its own
                // toast. Any other failure is logged and shown with the generic toast.
                Timber.e(e);
                Toast.makeText(context, ToastStrings.NO_ACTIVITY_FOUND, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Timber.e(e);
                Toast.makeText(context, ToastStrings.GENERIC_ERROR, Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void openUriInBrowser$default(Context context, Uri uri, Runnable postOpen, boolean browsable, int mask, Object marker) {
        // Only bit 4 of mask is read; marker is ignored.
        openUriInBrowser(context, uri, postOpen, (mask & 4) != 0 ? false : browsable);
    }
}
