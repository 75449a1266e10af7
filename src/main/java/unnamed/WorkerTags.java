/*
 * Holds the WorkManager log tag for "WorkerFactory", built once by Logger.tagWithPrefix.
 */
package unnamed;

import androidx.work.Logger;

public final class WorkerTags {
    public static final String TAG = Logger.tagWithPrefix("WorkerFactory");

    public static final String getTag() {
        return TAG;
    }
}
