/*
 * Shares content from a context: file paths are copied and handed to ZipUploadScheduler, and an
 * image URI with a caption is sent through the system share chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ShareHelper {
    public final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public final void shareFiles(List<String> files) {
        // Passes a new ArrayList copy, so later changes to the caller's list do not reach the
        // scheduler.
        ZipUploadScheduler.zipAndScheduleUpload(context, new ArrayList<>(files));
    }

    /**
     * Opens the share chooser for an image (a content URI) with a caption.
     */
    public static void shareImage(Activity activity, Uri uri, String text) {
        // The read-URI grant lets the chosen app open the content URI; the type is always
        // image/png, whatever the URI holds.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null chooser title leaves the title to the system default.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
