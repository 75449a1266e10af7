/*
 * Holds a list of BatchItem together with a count that is stored apart from the list's size.
 */
package unnamed;

import java.util.List;

public class ItemBatch {

    public final List<BatchItem> items;
    public final int count;

    public ItemBatch(List<BatchItem> items, int count) {
        this.items = items;
        this.count = count;
    }

    public List<BatchItem> getItems() {
        return items;
    }
}
