/*
 * Returns a new list with one copy of each MenuOptionsItem in the same order, grouping
 * neighbouring items that share a segment type into runs. Every copy gets its type's style. The
 * first item of a run gets the type's first-item padding, and the last gets the last-item padding
 * plus a divider if the type asks for one. Other positions are passed 0 and false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SegmentAssigner {

    public static final SegmentAssigner INSTANCE = new SegmentAssigner();

    public final List<MenuOptionsItem> assignSegments(List<MenuOptionsItem> items) {
        List<MenuOptionsItem> output = new ArrayList<>(n13.y(items, 10));
        int index = 0;

        for (Object item : items) {
            // index counts up from 0 and turns negative only after wrapping past
            // Integer.MAX_VALUE; then throwIndexOverflow fails instead of indexing wrongly.
            if (index < 0) CollectionsKt.throwIndexOverflow();
            MenuOptionsItem current = (MenuOptionsItem) item;

            SegmentType type = getTypeOrPrimary(current);
            // Runs are found by comparing each item's type with its neighbours' types. Example:
            // groups null, PRIMARY, X give types PRIMARY, PRIMARY, X, so item 0 is first only,
            // item 1 is last only, and item 2 is both first and last.
            boolean isFirst = (index == 0 || getTypeOrPrimary(items.get(index - 1)) != type);
            // getLastIndex is size minus one, so the last item never looks up index + 1, and the
            // single item of a one-item list is both first and last.
            boolean isLast = (index == CollectionsKt.getLastIndex(items) || getTypeOrPrimary(items.get(index + 1)) != type);

            // Only the first and last item of a run of the same segment type get the edge values
            output.add(MenuOptionsItem.copy$default(
                    current,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    false,
                    false,
                    null,
                    isFirst ? type.getFirstItemPadding() : 0,
                    isLast ? type.getLastItemPadding() : 0,
                    isLast && type.isLastItemDivided(),
                    false,
                    type.getStyle(),
                    18431,
                    null
            ));

            index++;
        }

        return output;
    }

    /**
     * A null group counts as PRIMARY, so ungrouped items join neighbouring PRIMARY runs.
     */
    public final SegmentType getTypeOrPrimary(MenuOptionsItem item) {
        SegmentType group = item.getGroup();
        return group == null ? SegmentType.PRIMARY : group;
    }
}
