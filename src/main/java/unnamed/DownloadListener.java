package unnamed;

import android.view.View;

/**
 * The host of a {@link DownloadListFragment}: it shows the list's messages and errors and owns the
 * retry button.
 */
public interface DownloadListener {
    /** Shows a message from the list, e.g. a failed load. */
    void onMessage(String message);

    /** There is no network and no map list was loaded before. */
    void onCacheListEmpty();

    void setOnRetryListener(View.OnClickListener listener);

    /** An old map database is still on the device, so the maps can't be downloaded yet. */
    void onDatabaseFound();
}
