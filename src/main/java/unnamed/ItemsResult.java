/*
 * Pairs a list of closed roads with an expanded flag; both fields are public and mutable.
 */
package unnamed;

import java.util.List;

public class ItemsResult {
    public boolean expanded;
    public List<ClosedRoad> entries;

    public ItemsResult(boolean expanded, List<ClosedRoad> entries) {
        this.expanded = expanded;
        this.entries = entries;
    }

    public List<ClosedRoad> getEntries() {
        return entries;
    }
}
