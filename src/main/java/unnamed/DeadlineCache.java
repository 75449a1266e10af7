/*
 * Keeps one Deadline per int key in a SparseArray, creating it on first lookup with Long.MAX_VALUE
 * - 1; clear drops every entry, so later lookups create fresh ones.
 */
package unnamed;

import android.util.SparseArray;

@Deprecated
public final class DeadlineCache {
    public final SparseArray<Deadline> entries = new SparseArray<>();

    public void clear() {
        this.entries.clear();
    }

    public Deadline getOrCreate(int key) {
        Deadline deadline = this.entries.get(key);
        if (deadline != null) {
            return deadline;
        }
        Deadline deadline2 = new Deadline(Long.MAX_VALUE - 1);
        this.entries.put(key, deadline2);
        return deadline2;
    }
}
