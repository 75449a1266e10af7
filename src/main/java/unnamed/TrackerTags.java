package unnamed;

/**
 * Log tag used by constraint trackers.
 */
public final class TrackerTags {

    /**
     * Computed once at class load; getTAG returns this same string.
     */
    public static final String TAG = Logging.tagFor("ConstraintTracker");

    public static final String getTAG() {
        return TAG;
    }
}
