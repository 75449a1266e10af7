/*
 * Keeps its own copy of the given list, or an empty list for null, so later changes to the source
 * don't show through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListHolder<T> {

    public final List<T> items;

    public ListHolder(List<T> list) {
        this.items = new ArrayList((list == null ? new ArrayList(0) : list));
    }

    public List<T> getItems() {
        return this.items;
    }
}
