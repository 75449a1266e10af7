/*
 * Supplies DEFAULT, a strategy that picks a target index from sorted candidates and computes a
 * scroll offset from laid-out items.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.ranges.RangesKt;

public interface SeekStrategy {

  Companion companion = Companion.INSTANCE;

  IndexList seekIndex(int index, int offset, IndexList candidates);

  int calculateOffset(List<? extends LayoutCursor> placeables, int index, int offset, int mainAxisAvailable, int mainAxisOffset, int scrollToBeConsumed, int itemSize, int spaceBetweenItems, boolean reverseLayout);

  final class Companion {

    public static final Companion INSTANCE = new Companion();

    public static final SeekStrategy DEFAULT = new SeekStrategy() {

      @Override
      public IndexList seekIndex(int index, int firstVisibleIndex, IndexList candidates) {
        // Returns nothing when the first visible index is below index. Otherwise it scans
        // candidates from the start and keeps the last one not above index, stopping at the first
        // larger value. With candidates 2, 5, 9 and index 6 it returns 5; with index 1 it returns
        // nothing.
        if (firstVisibleIndex - index >= 0) {
          int size = candidates.size;
          if (size != 0) {
            IntRange range = RangesKt.until(0, size);
            int position = range.getFirst();
            int last = range.getLast();
            int result = -1;
            if (position <= last) {
              // The position == last check ends the scan at the final candidate without reading
              // past it.
              for (; candidates.get(position) <= index; position++) {
                result = candidates.get(position);
                if (position == last) {
                  break;
                }
              }
            }
            if (result == -1) {
              return IndexLists.empty();
            }
            return IndexLists.of(result);
          }
        }
        return IndexLists.empty();
      }

      @Override
      public int calculateOffset(List<? extends LayoutCursor> placeables, int index, int mainAxisFirstVisibleItemOffset, int mainAxisAvailable, int mainAxisOffset, int scrollToBeConsumed, int itemSize, int spaceBetweenItems, boolean reverseLayout) {
        // nextItemStart becomes the offset of the item the loop stops on, taken from
        // LayoutCursorOffsets, or Integer.MIN_VALUE when the loop runs off the end.
        int size = ((Collection) placeables).size();
        int position = 0;
        Object found;
        while (true) {
          if (position >= size) {
            found = null;
            break;
          }
          found = placeables.get(position);
          if (((LayoutCursor) found).getIndex() != index) {
            break;
          }
          position++;
        }
        final LayoutCursor item = (LayoutCursor) found;
        int nextItemStart;
        if (item != null) {
          nextItemStart = LayoutCursorOffsets.offsetOf(item, reverseLayout);
        } else {
          nextItemStart = Integer.MIN_VALUE;
        }
        // An Integer.MIN_VALUE for mainAxisAvailable means no limit is known, so only
        // -mainAxisOffset counts. With mainAxisOffset 20 and available 50, max(-20, 50) gives 50;
        // with nextItemStart 120 and a first visible offset of 30, the result is min(50, 90) = 50.
        var minSizeItem = mainAxisAvailable == Integer.MIN_VALUE ? -mainAxisOffset : Math.max(-mainAxisOffset, mainAxisAvailable);
        return nextItemStart != Integer.MIN_VALUE ? Math.min(minSizeItem, nextItemStart - mainAxisFirstVisibleItemOffset) : minSizeItem;
      }

    };

    public final SeekStrategy getDefault() {
      return DEFAULT;
    }
  }
}
