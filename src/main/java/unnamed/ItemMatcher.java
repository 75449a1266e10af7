/*
 * Returns the search result that matches the item at a given index. It returns null for a null
 * list, an out-of-range index, a null item id, null results or no match.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItemMatcher {
    public static final ItemMatcher INSTANCE = new ItemMatcher();

    public static final SearchResult2 findMatch(List<Item3> items, int index, List<SearchResult2> results) {
            if (items == null || index < 0 || index >= items.size()) {
                return null;
            }

            Item3 item = (Item3) items.get(index);
            String itemId = item.getId();
            if (itemId == null) {
                return null;
            }

            if (results == null) {
                return null;
            }

            for (SearchResult2 result : results) {
                // A match needs the same id and the same enabled flag, and the first such result
                // in list order wins.
                if (Intrinsics.areEqual(result.getItemId(), itemId) && result.isEnabled() == item.isEnabled()) {
                    return result;
                }
            }
            return null;

    }
}
