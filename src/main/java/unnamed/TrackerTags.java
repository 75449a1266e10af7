package unnamed;

import androidx.work.Logger;

/**
 * Log tag used by constraint trackers.
 */
public final class TrackerTags {

    /**
     * Computed once at class load; getTAG returns this same string.
     */
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    public static final String getTAG() {
        return TAG;
    }
}
