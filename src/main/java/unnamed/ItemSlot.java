/*
 * Holds one selection as a mutable item-and-index pair for SelectionHost2. select and setItem each
 * change only their own field, and clear resets both, to null and 0.
 */
package unnamed;

public final class ItemSlot implements SelectionHost2 {
    public int index;
    public SelectionItem item;

    @Override
    public void select(int itemIndex) {
        this.index = itemIndex;
    }

    @Override
    public void setItem(SelectionItem selectedItem) {
        this.item = selectedItem;
    }

    @Override
    public void clear() {
        this.item = null;
        this.index = 0;
    }

    @Override
    public SelectionItem getItem() {
        return this.item;
    }

    @Override
    public int getIndex() {
        return this.index;
    }
}
