/*
 * Recomputes each item group's size from its item count and writes the new list back to the store;
 * nothing happens when the store holds no list yet.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemSizeUpdater {
    public final ItemSizeCalculator sizeCalculator;
    public final ItemListStore stateHolder;

    public ItemSizeUpdater(final ItemListStore stateHolder, final ItemSizeCalculator sizeCalculator) {
        this.stateHolder = stateHolder;
        this.sizeCalculator = sizeCalculator;
    }

    public final void remapItemSizes() {
        final List<ItemGroup> list = (List) this.stateHolder.getItemsData().getValue();
        if (list == null) {
            return;
        }
        final Iterable<ItemGroup> iterable = list;
        final ArrayList<ItemGroup> collection = new ArrayList<>(CollectionHelper.sizeOrDefault(iterable, 10));
        for (final ItemGroup next : iterable) {
            // With mask 2 the copy keeps the group's second property and replaces only the first
            // with the calculated size; the calculator receives the item count, such as 4 for a
            // four-item group.
            collection.add(ItemGroup.copy$default(next, this.sizeCalculator.calculate(next.getItems().size()), null, 2, null));
        }
        this.stateHolder.setItems(collection);
    }
}
