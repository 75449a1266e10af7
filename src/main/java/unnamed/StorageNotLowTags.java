package unnamed;

public final class StorageNotLowTags {
    /**
     * Computed once at class load, so getTag always returns the same string.
     */
    public static final String TAG = TagFormatter.prefixed("StorageNotLowTracker");

    public static final String getTag() {
        return TAG;
    }
}
