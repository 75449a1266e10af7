/*
 * Static helpers over LayoutCursor objects: they read an item value or the item count from a
 * cursor's item list, sum two cursor fields as a main-axis padding, and gather cursors whose index
 * falls in an inclusive range. collectInRange copies dst, appends the matching cursors, then sorts
 * the whole list with ORDER_BY_INDEX, so entries taken from dst are ordered together with the new
 * ones.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class FlexItemUtils {

    public static final Comparator<LayoutCursor> ORDER_BY_INDEX = FlexItemUtils::compareByIndex;

    public static int compareByIndex(LayoutCursor first, LayoutCursor second) {
        return Intrinsics.compare(first.getIndex(), second.getIndex());
    }

    public static final Object getItem(LayoutCursor self, int index) {
        return ((CursorItem) self.getItems().get(index)).getValue();
    }

    public static final int getItemCount(LayoutCursor self) {
        return self.getItems().size();
    }

    public static final int getMainAxisPadding(LayoutCursor self, boolean horizontal) {
        return horizontal ? self.getColumnCount() + self.getState() :
                self.getSize() + self.getFlags();
    }

    public static final <T extends LayoutCursor> List<T> collectInRange(int startIndex, int endIndex,
                                                                        List<? extends T> cursors,
                                                                        List<? extends T> dst) {
        // An empty cursors list returns an empty list even when dst has entries, so dst's contents
        // are dropped in that case.
        if (cursors.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // A new mutable copy is built, so the caller's dst list is not modified.
        List<T> collect = CollectionsKt.toMutableList(dst);
        for (int i = 0, size = cursors.size(); i < size; i++) {
            T cursor = cursors.get(i);
            int index = cursor.getIndex();
            // Both bounds are inclusive: with startIndex 2 and endIndex 4, cursors with index 2, 3
            // and 4 are kept.
            if (startIndex <= index && index <= endIndex) {
                collect.add(cursor);
            }
        }
        ListSorter.sort(collect, ORDER_BY_INDEX);
        return collect;
    }
}
