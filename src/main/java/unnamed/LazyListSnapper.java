package unnamed;

import java.util.List;

/**
 * Prefetch strategy for lazy lists: while scrolling, it schedules the item just beyond the
 * visible range in the scroll direction and marks it urgent once it is about to come into view.
 */
public final class LazyListSnapper implements PrefetchStrategy {

    /** Handle of the currently scheduled prefetch, if any. */
    public Filter3.Handle pendingSnap;
    /** Index currently being prefetched, or -1 if none. */
    public int targetIndex;
    /** Delta of the most recent scroll. */
    public float previousOffset;
    /** Total item count at the last visible-items update, or -1. */
    public int lastItemCount;
    /** Number of nested items to prefetch when the nested scope gives no count. */
    public final int defaultCount;
    /** Whether the current prefetch was scheduled while scrolling forward. */
    public boolean lastDirection;

    /**
     * Creates a new LazyListSnapper.
     *
     * @param defaultCount Number of nested items to prefetch when the nested scope gives no count.
     */
    public LazyListSnapper(int defaultCount) {
        this.defaultCount = defaultCount;
        this.targetIndex  = -1;
        this.lastItemCount = -1;
    }

    @Override
    public void onScroll(PrefetchScope state, float scrollOffset, ListLayoutInfo layoutInfo) {
        // Nothing is scheduled for an empty visible list, but previousOffset is still recorded.
        List<ListItemInfo> vis = layoutInfo.getVisibleItems();

        if (!vis.isEmpty()) {
            // A negative delta means forward scrolling, so the target is the index after the last
            // visible item; otherwise it is the index before the first.
            boolean forward = scrollOffset < 0f;
            int upcoming = findSnapIndex(layoutInfo, forward);

            // Rejects -1 before the first item and totalItemsCount past the end.
            if (upcoming >= 0 && upcoming < layoutInfo.getTotalItemsCount()) {
                boolean differentTarget = upcoming != targetIndex;

                if (differentTarget) {
                    // On a direction change the old prefetch is cancelled; with an unchanged
                    // direction the old handle is not cancelled and only the reference is
                    // replaced.
                    if (lastDirection != forward) {
                        /* Direction changed — cancel the pending prefetch. */
                        cancelPendingSnap();
                    }
                    lastDirection = forward;
                    targetIndex = upcoming;
                    pendingSnap = PrefetchDefaults.schedulePrefetch(state, upcoming, null, 2, null);
                }

                if (forward) {
                    /* Mark the prefetch urgent when the next item comes into view within this scroll. */
                    ListItemInfo last = ListUtils.last(layoutInfo.getVisibleItems());
                    // Pixels still to scroll before the next item enters. Example: last item ends
                    // at 1000, viewport end 980, spacing 8, so 28; a scroll of -30 passes 28 and
                    // marks the prefetch urgent.
                    int bottom = layoutInfo.getMainAxisItemSpacing() + (last.getOffset() + last.getSize())
                            - layoutInfo.getViewportEndOffset();
                    if (bottom < -scrollOffset) {
                        Filter3.Handle snap = pendingSnap;
                        if (snap != null) snap.markAsUrgent();
                    }
                } else {
                    /* Mark the prefetch urgent when the previous item comes into view within this scroll. */
                    ListItemInfo first = ListUtils.first(layoutInfo.getVisibleItems());
                    // Pixels of the first item hidden before the viewport start. Example: start 0
                    // and offset -20 give 20; a scroll of 25 exceeds it and marks the prefetch
                    // urgent.
                    if (layoutInfo.getViewportStartOffset() - first.getOffset() < scrollOffset) {
                        Filter3.Handle snap = pendingSnap;
                        if (snap != null) snap.markAsUrgent();
                    }
                }
            }
        }

        previousOffset = scrollOffset;
    }

    @Override
    public void onVisibleItemsUpdated(PrefetchScope state, ListLayoutInfo layoutInfo) {
        // Runs first so a target no longer adjacent to the visible window is cancelled before any
        // rescheduling.
        checkTargetChange(layoutInfo, targetIndex, lastDirection);

        int itemCount = layoutInfo.getTotalItemsCount();

        /* Reschedule the prefetch when the item count changed since the last update
         * while a scroll was in progress. */
        if (lastItemCount != -1
                && previousOffset != 0f
                && lastItemCount != itemCount
                && !layoutInfo.getVisibleItems().isEmpty()) {
            boolean forward = previousOffset < 0f;
            int idx = findSnapIndex(layoutInfo, forward);
            if (idx >= 0 && idx < itemCount) {
                targetIndex = idx;
                pendingSnap = PrefetchDefaults.schedulePrefetch(state, idx, null, 2, null);
            }
        }

        // Updated every time so the next call compares against this count.
        lastItemCount = itemCount;
    }

    @Override
    public PrefetchScheduler getPrefetchScheduler() {
        return PrefetchStrategyDefaults.getPrefetchScheduler(this);
    }

    @Override
    public void onNestedPrefetch(NestedPrefetchScope scope, int index) {
        // A count of -1 means the scope gave none and defaultCount is used. Example: index 4 with
        // count 2 schedules 4 and 5.
        int removed = scope.getNestedPrefetchItemCount() == -1 ? defaultCount : scope.getNestedPrefetchItemCount();
        for (int i = 0; i < removed; i++) {
            scope.schedulePrefetch(index + i);
        }
    }

    /**
     * Expects a non-empty visible list; the result can fall outside 0..totalItemsCount-1, so
     * callers check the range.
     */
    public final int findSnapIndex(ListLayoutInfo info, boolean forward) {
        if (forward) {
            return ListUtils.last(info.getVisibleItems()).getIndex() + 1;
        } else {
            return ListUtils.first(info.getVisibleItems()).getIndex() - 1;
        }
    }

    public final void checkTargetChange(ListLayoutInfo info, int target, boolean forward) {
        if (target != -1
                && !info.getVisibleItems().isEmpty()
                && target != findSnapIndex(info, forward)) {
            cancelPendingSnap();
        }
    }

    public final void cancelPendingSnap() {
        // Resetting to -1 lets the next scroll schedule the same index again.
        targetIndex = -1;
        Filter3.Handle snap = pendingSnap;
        if (snap != null) snap.cancel();
        pendingSnap = null;
    }

}
