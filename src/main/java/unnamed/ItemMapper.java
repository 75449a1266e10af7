/*
 * Keeps only the route steps whose isActive() is true, in their original order. Each one becomes
 * an Item2 of its id, the type that ItemTypeResolver gives for its type code, and its label.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ItemMapper{
    public final List<Item2> mapItems(List<RouteStep> list) {
        ArrayList<RouteStep> activeItems = new ArrayList<>();
        for (RouteStep item : list) {
            if (item.isActive()) {
                activeItems.add(item);
            }
        }
        ArrayList<Item2> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeItems, 10));
        for (RouteStep item : activeItems) {
            result.add(new Item2(item.getId(), ItemTypeResolver.INSTANCE.resolve(item.getTypeInfo().getCode()), item.getLabel()));
        }
        return result;
    }
}
