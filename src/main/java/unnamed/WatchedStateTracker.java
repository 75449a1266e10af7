/*
 * Decides from a marker's progress before and after a change whether it has just become watched,
 * and if so writes the marker id to the sink's selected id.
 */
package unnamed;

public final class WatchedStateTracker {

    public final MapScreenState2 progressSink;

    public final void markWatchedIfNeeded(final MarkerItem movie,
                                          MarkerData before,
            final MarkerData after) {

        if (isWatchedCandidate(movie, before, after)) {
            progressSink.setSelectedId(movie.getMarker().getId());
        }

    }

    public final boolean isWatchedCandidate(final MarkerItem movie,
                                            MarkerData before,
                                            final MarkerData after) {

        boolean flag;
        if (before != null) {
            flag = before.isStarted();
        } else {
            flag = false;
        }

        // after is read only when before exists and is started, so it may be null otherwise; a
        // null before always gives false.
        boolean b = flag && after.isComplete();
        return movie.getMarker().isWatchable() && b;
    }

    public WatchedStateTracker(final MapScreenState2 progressSink) {
        this.progressSink = progressSink;
    }
}
