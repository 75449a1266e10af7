/*
 * Holds one measured pass of a lazy list: the first visible item and the scroll offset inside it,
 * the visible items, content offsets, paddings, orientation and reverse flag. Size, count and
 * layer handler queries are forwarded to the wrapped MapLayer. applyScrollDelta lets a small
 * scroll reuse this measurement: it shifts the visible items in place and returns a new instance
 * that shares the same list, or null when a full remeasure is needed. canScrollBackward is derived
 * from the first item's index and the offset.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MeasuredLazyItem implements LazyLayoutItem, MapLayer {
    /**
     * First visible item. canScrollBackward treats null as index 0, and a null value makes
     * applyScrollDelta return null.
     */
    public final LazyListItem index;
    /**
     * Offset into the first visible item. applyScrollDelta only accepts results from 0 up to that
     * item's size minus one.
     */
    public final int scrollOffset;
    /**
     * Once true, it stays true in every copy made by applyScrollDelta, and any positive delta sets
     * it.
     */
    public final boolean scrolledForward;
    /**
     * The delta applied by the applyScrollDelta call that produced this instance.
     */
    public final float consumedScroll;
    public final MapLayer item;
    public final float scrollBackAmount;
    /**
     * When true, applyScrollDelta always returns null.
     */
    public final boolean remeasureNeeded;
    public final CoroutineContextHolder lineOffset;
    public final Density weight;
    public final long verticalAlignment;
    public final int itemCount;
    public final List<LazyListItem> visibleItems;
    /**
     * Start of the content area. getStartPadding returns its negation; for example, -24 gives 24.
     */
    public final int startOffset;
    public final int endOffset;
    public final int totalCount;
    public final boolean reverseLayout;
    public final Orientation orientation;
    public final int endPadding;
    public final int itemSpacing;

    public MeasuredLazyItem(LazyListItem index, int scrollOffset, boolean scrolledForward, float consumedScroll, MapLayer item,
            float scrollBackAmount, boolean remeasureNeeded, CoroutineContextHolder lineOffset, Density weight, long verticalAlignment,
            int itemCount, List<LazyListItem> visibleItems, int startOffset, int endOffset, int totalCount, boolean reverseLayout,
            Orientation orientation, int endPadding, int itemSpacing) {
        this.index = index;
        this.scrollOffset = scrollOffset;
        this.scrolledForward = scrolledForward;
        this.consumedScroll = consumedScroll;
        this.item = item;
        this.scrollBackAmount = scrollBackAmount;
        this.remeasureNeeded = remeasureNeeded;
        this.lineOffset = lineOffset;
        this.weight = weight;
        this.verticalAlignment = verticalAlignment;
        this.itemCount = itemCount;
        this.visibleItems = visibleItems;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.totalCount = totalCount;
        this.reverseLayout = reverseLayout;
        this.orientation = orientation;
        this.endPadding = endPadding;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public Orientation getOrientation() {
        return this.orientation;
    }

    /**
     * invalidate and the layer accessors below forward to the wrapped item.
     */
    @Override
    public void invalidate() {
        this.item.invalidate();
    }

    /**
     * Height is masked so that a negative value cannot sign-extend over the width bits.
     */
    @Override
    public long getViewportSize() {
        // Packs width into the high and height into the low 32 bits.
        return IntSizes.pack((long) getWidth() << 32 | getHeight() & 0xffffffffL);
    }

    @Override
    public int getEndPadding() {
        return this.endPadding;
    }

    @Override
    public Function1<LayerElement, Boolean> getFilter() {
        return this.item.getFilter();
    }

    @Override
    public Function2<LayerScope, LayerElement, Unit> getElementHandler() {
        return this.item.getElementHandler();
    }

    @Override
    public Function1<LayerScope, Unit> getScopeHandler() {
        return this.item.getScopeHandler();
    }

    /**
     * Width and height come from the wrapped item, not from stored fields.
     */
    @Override
    public int getHeight() {
        return this.item.getHeight();
    }

    @Override
    public int getWidth() {
        return this.item.getWidth();
    }

    @Override
    public Map<CountKey, Integer> getCounts() {
        return this.item.getCounts();
    }

    @Override
    public int getEndOffset() {
        return this.endOffset;
    }

    @Override
    public int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public int getStartPadding() {
        return -getStartOffset();
    }

    @Override
    public int getItemSpacing() {
        return this.itemSpacing;
    }

    @Override
    public int getStartOffset() {
        return this.startOffset;
    }

    @Override
    public List<LazyListItem> getVisibleItems() {
        return this.visibleItems;
    }

    /**
     * Returns a copy shifted by {@code delta} when the shift stays within the current items,
     * or null when a full remeasure is required.
     */
    public final MeasuredLazyItem applyScrollDelta(int delta, boolean updateItems) {
        if (!this.remeasureNeeded && !getVisibleItems().isEmpty()) {
            LazyListItem current = this.index;
            if (current != null) {
                int size = current.getSize();
                // Example: scrollOffset 10 in an item of size 50 accepts delta -30 (offset 40) but
                // rejects delta 15 (offset -5) or delta -40 (offset 50).
                int newOffset = this.scrollOffset - delta;
                if (newOffset >= 0 && newOffset < size) {
                    LazyListItem firstItem = CollectionsKt.first(getVisibleItems());
                    LazyListItem lastItem = CollectionsKt.last(getVisibleItems());
                    // Locked edge items force a remeasure. For a negative delta, the first item's
                    // end past startOffset and the last item's end past endOffset must both exceed
                    // -delta. Otherwise, startOffset minus the first item's offset and endOffset
                    // minus the last item's offset must both exceed delta, so delta 0 needs both
                    // gaps above zero.
                    if (!firstItem.isLocked() && !lastItem.isLocked() && (delta < 0
                            ? Math.min(firstItem.getOffset() + firstItem.getSize() - getStartOffset(), lastItem.getOffset() + lastItem.getSize() - getEndOffset()) > -delta
                            : Math.min(getStartOffset() - firstItem.getOffset(), getEndOffset() - lastItem.getOffset()) > delta)) {
                        List<LazyListItem> items = getVisibleItems();
                        int count = items.size();
                        // Shifts the items in place. The list is shared with the returned
                        // instance, so this instance's visible items move as well.
                        for (int position = 0; position < count; position++) {
                            items.get(position).shift(delta, updateItems);
                        }
                        // consumedScroll records only this delta, while scrolledForward keeps any
                        // earlier true.
                        return new MeasuredLazyItem(this.index, this.scrollOffset - delta, this.scrolledForward || delta > 0, (float) delta,
                                this.item, this.scrollBackAmount, this.remeasureNeeded, this.lineOffset, this.weight, this.verticalAlignment,
                                this.itemCount, getVisibleItems(), getStartOffset(), getEndOffset(), getTotalCount(), isReverseLayout(),
                                getOrientation(), getEndPadding(), getItemSpacing(), null);
                    }
                }
            }
        }
        return null;
    }

    /**
     * False only when the first item is at index 0 (or absent) and the offset is 0.
     */
    public final boolean canScrollBackward() {
        LazyListItem current = this.index;
        return (current != null ? current.getIndex() : 0) != 0 || this.scrollOffset != 0;
    }

    public final boolean isScrolledForward() {
        return this.scrolledForward;
    }

    public final long getVerticalAlignment() {
        return this.verticalAlignment;
    }

    public final float getConsumedScroll() {
        return this.consumedScroll;
    }

    public final CoroutineContextHolder getLineOffset() {
        return this.lineOffset;
    }

    public final Density getWeight() {
        return this.weight;
    }

    public final LazyListItem getIndex() {
        return this.index;
    }

    public final int getScrollOffset() {
        return this.scrollOffset;
    }

    public boolean isReverseLayout() {
        return this.reverseLayout;
    }

    public final float getScrollBackAmount() {
        return this.scrollBackAmount;
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    /**
     * Same as the main constructor; the marker argument is ignored.
     */
    public MeasuredLazyItem(LazyListItem index, int scrollOffset, boolean scrolledForward, float consumedScroll, MapLayer item,
            float scrollBackAmount, boolean remeasureNeeded, CoroutineContextHolder lineOffset, Density weight, long verticalAlignment,
            int itemCount, List visibleItems, int startOffset, int endOffset, int totalCount, boolean reverseLayout,
            Orientation orientation, int endPadding, int itemSpacing, DefaultConstructorMarker marker) {
        this(index, scrollOffset, scrolledForward, consumedScroll, item, scrollBackAmount, remeasureNeeded, lineOffset, weight,
                verticalAlignment, itemCount, visibleItems, startOffset, endOffset, totalCount, reverseLayout, orientation,
                endPadding, itemSpacing);
    }
}
