/*
 * Declares how to select by position, set, read and clear an item, and read the index.
 */
package unnamed;

public interface SelectionHost2 {
    void select(int position);

    void setItem(SelectableItem item);

    void clear();

    SelectableItem getItem();

    int getIndex();
}
