package unnamed;

public final class WorkerTags {
    /**
     * Built once when the class loads and shared by all callers.
     */
    public static final String TAG = LogTags.create("WorkerFactory");

    public static final String getTag() {
        return TAG;
    }
}
