/*
 * Gives a scroll-driven window over a list: how many items fit, plus a start and end index widened
 * by prefetchCount on each side and clamped to the list bounds.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class PrefetchWindow implements ItemWindow {
    
    public final ListScrollState source;
    public final int prefetchCount;

    public PrefetchWindow(ListScrollState scrollController, int prefetchCount) {
        this.source = scrollController;
        this.prefetchCount = prefetchCount;
    }

    @Override
    public int getItemCount() {
        return source.z().j();
    }

    @Override
    public int getVisibleCount() {
        if (this.source.z().n().isEmpty()) {
            return 0;
        }
        int viewportSpan = ViewportSpan.a(this.source.z());
        int itemSpan = ItemSpan.a(this.source.z());
        if (itemSpan == 0) {
            return 1;
        }
        // Example: a viewport span of 1000 over an item span of 300 gives 3; a span of 100 over
        // 300 gives 0, which is raised to 1. An item span of 0 returns 1 above instead of dividing
        // by zero.
        return RangesKt.coerceAtLeast(viewportSpan / itemSpan, 1);
    }

    @Override
    public boolean hasItems() {
        return !source.z().n().isEmpty();
    }

    @Override
    public int getStartIndex() {
        // With t() = 2 and prefetchCount 5, start is max(0, -3) = 0.
        return Math.max(0, source.t() - prefetchCount);
    }

    @Override
    public int getEndIndex() {
        return Math.min(getItemCount() - 1, CollectionUtils3.q0(source.z().n()).getIndex() + prefetchCount);
    }
}
