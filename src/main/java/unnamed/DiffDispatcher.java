package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;
import kotlin.ranges.RangesKt;

/**
 * Reports the differences between two placeholder-padded lists to a {@link ListUpdateCallback}.
 */
public final class DiffDispatcher {

    public static final DiffDispatcher INSTANCE = new DiffDispatcher();

    /**
     * Reports as changed the positions from {@code startA} up to {@code endA} and from
     * {@code startB} up to {@code endB}; empty ranges are skipped.
     *
     * @param receiver  The callback to dispatch operations to.
     * @param endA      End of the first range.
     * @param startB    Start of the second range.
     * @param startA    Start of the first range.
     * @param endB      End of the second range.
     * @param updateAction Payload passed with each change.
     */
    public final void dispatchRange(
            ListUpdateCallback receiver,
            int endA,
            int startB,
            int startA,
            int endB,
            Object updateAction
    ) {
        // endA comes before startA in the parameter list. Ranges are half-open, so [start, end).
        int delta1 = endA - startA;
        if (delta1 > 0) {
            receiver.onChanged(startA, delta1, updateAction);
        }

        int delta2 = endB - startB;
        if (delta2 > 0) {
            receiver.onChanged(startB, delta2, updateAction);
        }
    }

    /**
     * Reports the difference between {@code oldRange} and {@code newRange}: the overlapping data
     * positions are removed and inserted again, positions that switch between items and
     * placeholders are reported as changed, and the size difference is inserted or removed
     * at the end of the old list.
     *
     * @param receiver  The ListUpdateCallback target for the diff operations.
     * @param oldRange  Old list with placeholders and real items.
     * @param newRange  New list with placeholders and real items.
     */
    public final <T> void dispatchDiff(
            ListUpdateCallback receiver,
            PaddedList<T> oldRange,
            PaddedList<T> newRange
    ) {
        // The overlap of the two data regions. Example: old has 2 placeholders and 5 items
        // (positions 2 to 7), new has 4 and 6 (4 to 10). The overlap is 4 to 7, so 3 positions are
        // removed and then inserted again at 4.
        int overlapStart = Math.max(oldRange.getPlaceholdersBefore(), newRange.getPlaceholdersBefore());
        int overlapEnd = Math.min(oldRange.getPlaceholdersBefore() + oldRange.getDataCount(), newRange.getPlaceholdersBefore() + newRange.getDataCount());
        int overlapSize = overlapEnd - overlapStart;

        if (overlapSize > 0) {
            receiver.onRemoved(overlapStart, overlapSize);
            receiver.onInserted(overlapStart, overlapSize);
        }

        // With no overlap, overlapStart is greater than overlapEnd; min and max put them in order.
        int rangeStart = Math.min(overlapStart, overlapEnd);
        int rangeEnd = Math.max(overlapStart, overlapEnd);

        // Old data positions left of rangeStart or right of rangeEnd become placeholders. They are
        // clipped to the new size, because positions past it are removed below.
        dispatchRange(
                receiver,
                rangeStart,
                rangeEnd,
                RangesKt.coerceAtMost(oldRange.getPlaceholdersBefore(), newRange.getSize()),
                RangesKt.coerceAtMost(oldRange.getPlaceholdersBefore() + oldRange.getDataCount(), newRange.getSize()),
                ChangePayload.ITEM_TO_PLACEHOLDER
        );

        // New data positions outside the overlap were placeholders before. They are clipped to the
        // old size, because positions past it are inserted below.
        dispatchRange(
                receiver,
                rangeStart,
                rangeEnd,
                RangesKt.coerceAtMost(newRange.getPlaceholdersBefore(), oldRange.getSize()),
                RangesKt.coerceAtMost(newRange.getPlaceholdersBefore() + newRange.getDataCount(), oldRange.getSize()),
                ChangePayload.PLACEHOLDER_TO_ITEM
        );

        // Size changes happen at the end of the old list. Example: old size 10, new size 7 removes
        // 3 positions starting at 7.
        int sizeChange = newRange.getSize() - oldRange.getSize();

        if (sizeChange > 0) {
            receiver.onInserted(
                    oldRange.getSize(),
                    sizeChange
            );
        } else if (sizeChange < 0) {
            receiver.onRemoved(
                    oldRange.getSize() + sizeChange,
                    -sizeChange
            );
        }
    }
}
