/*
 * Holds one WorkManager log tag for the storage-not-low tracker, prefixed once by
 * Logger.tagWithPrefix.
 */
package unnamed;

import androidx.work.Logger;

public final class StorageNotLowTags {
    public static final String TAG = Logger.tagWithPrefix("StorageNotLowTracker");

    public static final String getTag() {
        return TAG;
    }
}
