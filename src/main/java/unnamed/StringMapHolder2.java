/*
 * Holds a mutable string map and hands out a read-only copy, built lazily under the lock and then
 * cached.
 */
package unnamed;


import java.util.HashMap;
import java.util.Map;
import java.util.Collections;

public final class StringMapHolder2 {
    public final Map<String, String> entries;
    public Map<String, String> snapshotCache;

    public StringMapHolder2() {
        this.entries = new HashMap<>();
    }

    /**
     * The cached copy is reused on later calls, so changes to entries after the first snapshot are
     * not seen while snapshotCache stays set.
     */
    public synchronized Map<String, String> snapshot() {
        Map<String, String> cached = snapshotCache;
        if (cached == null) {
            cached = Collections.unmodifiableMap(new HashMap<>(entries));
            snapshotCache = cached;
        }
        return cached;
    }
}
