/*
 * Builds a copy of the second step whose items are that step's own items followed by the first
 * step's dynamic items whose ids it lacks. The result is cut to maxItems, 100 when defaulted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

/**
 * Merges the items of a new step with the dynamic items of the previous step that it does not contain yet.
 */
public final class NewItemsMerger {

    public static final Companion Companion = new Companion(null);

    public static RouteStep merge$default(
            NewItemsMerger newItemsMerger,
            RouteStep routeStep,
            RouteStep routeStep2,
            int i,
            int i2,
            Object obj
    ) {
        // Bit 4 of i2 selects the default maxItems of 100; obj is never read.
        return newItemsMerger.merge(routeStep, routeStep2, (i2 & 4) != 0 ? 100 : i);
    }

    public final RouteStep merge(RouteStep routeStep, RouteStep routeStep2, int maxItems) {
        Iterable<SearchResult2> searchResultIterable = routeStep2.getItems();
        HashSet existingItemIds = new HashSet();

        for (SearchResult2 item : searchResultIterable) {
            String itemId = item.getId();
            // Items without an id add nothing to the set, so they cannot exclude older items.
            if (itemId != null) {
                existingItemIds.add(itemId);
            }
        }

        List<SearchResult2> currentItems = routeStep != null ? routeStep.getItems() : null;
        // A null first step, or one with null items, contributes nothing.
        if (currentItems == null) {
            currentItems = CollectionsKt.emptyList();
        }

        Iterable<SearchResult2> currentItemsIterable = currentItems;
        Collection dynamicItems = new ArrayList();
        for (Object element : currentItemsIterable) {
            SearchResult2 item = (SearchResult2) element;
            // A dynamic item with a null id is always kept, and duplicates among the older items
            // are not removed.
            if (item.isDynamic() && (item.getId() == null || !existingItemIds.contains(item.getId()))) {
                dynamicItems.add(element);
            }
        }

        List mergedItems = CollectionsKt.plus(routeStep2.getItems(), (Iterable) dynamicItems);
        // New items come first, so truncation drops the older dynamic items first. Example: 90 new
        // and 20 dynamic items keep all 90 plus 10 dynamic ones. A negative maxItems makes take
        // throw IllegalArgumentException.
        List limitedItems = CollectionsKt.take(mergedItems, maxItems);

        // Mask 1021 sets the bit of every one of the ten arguments except 2, so only items comes
        // from this call and every other field keeps routeStep2's value.
        return RouteStep.copy$default(routeStep2, null, limitedItems, null, null, null, null, false, 0L, null, null, 1021, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
