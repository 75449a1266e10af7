/*
 * Sets the tracker and viewModel fields of an OriginConflictDialog from outside, with one static
 * setter per field.
 */
package unnamed;

public final class TrackFieldSetter {

    public static void setTracker(OriginConflictDialog instance, Analytics tracker) {
        instance.tracker = tracker;
    }

    public static void setViewModel(OriginConflictDialog instance, Connectivity viewModel) {
        instance.viewModel = viewModel;
    }
}
