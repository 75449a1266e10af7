/*
 * An immutable pair of a list of stack-trace frames and a flag telling whether more frames follow;
 * the list is stored as given.
 */
package unnamed;

import java.util.List;

public final class ListState2 {
    public final List<ComposeStackTraceFrame> items;
    public final boolean hasMore;

    public ListState2(List<ComposeStackTraceFrame> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }

    public final List<ComposeStackTraceFrame> getItems() {
        return items;
    }

    public final boolean hasMore() {
        return hasMore;
    }
}
