/*
 * Three distinct g4l marker objects labelled NULL, UNINITIALIZED and DONE, created once at class
 * load so code can compare against them by reference.
 */
package unnamed;

public final class SentinelValues {
    public static final g4l DONE_VALUE;
    public static final g4l NULL_VALUE;
    public static final g4l UNINITIALIZED_VALUE;

    public SentinelValues() {
    }

    static {
        NULL_VALUE = new g4l("NULL");
        UNINITIALIZED_VALUE = new g4l("UNINITIALIZED");
        DONE_VALUE = new g4l("DONE");
    }
}
