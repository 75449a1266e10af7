/*
 * Holds the current item, the item list and the item info as observable state. Each setter writes
 * into its MutableStateValue, and each getter returns that same holder typed as a read-only
 * StateValue, so readers observe later writes.
 */
package unnamed;

import java.util.List;

public final class MapStateHolder implements ItemStateSource {
    public final MutableStateValue<StateItem> currentItem = new MutableStateValue<>(null);
    /**
     * Starts as an empty list rather than null; the other two values start null.
     */
    public final MutableStateValue<List<StateItem>> items = new MutableStateValue<>(CollectionUtils.emptyList());
    public final MutableStateValue<ItemInfo> info = new MutableStateValue<>(null);

    @Override
    public StateValue<StateItem> getCurrentItem() {
        return this.currentItem;
    }

    @Override
    public StateValue<List<StateItem>> getItems() {
        return this.items;
    }

    @Override
    public void setItems(List<StateItem> items) {
        this.items.setValue(items);
    }

    @Override
    public void setInfo(ItemInfo info) {
        this.info.setValue(info);
    }

    @Override
    public void setCurrentItem(StateItem current) {
        this.currentItem.setValue(current);
    }

    @Override
    public StateValue<ItemInfo> getInfo() {
        return this.info;
    }
}
