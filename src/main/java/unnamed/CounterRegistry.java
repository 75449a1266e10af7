/*
 * A process-wide registry of named Counter objects: getInstance builds it lazily, and addValue
 * adds to the counter for a name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CounterRegistry {
    public static CounterRegistry reg;
    public volatile Map<String, Counter> counters = new HashMap<>();

    public static CounterRegistry getInstance() {
        // The unlocked null test skips locking once the registry exists. ensureInstance repeats
        // the test under the class lock, so only one registry is built.
        if (reg == null) {
            ensureInstance();
        }
        return reg;
    }

    public static synchronized void ensureInstance() {
        if (reg == null) {
            reg = new CounterRegistry();
        }
    }

    /**
     * Synchronized so that threads asking for a new name get the same Counter. A repeated name
     * returns the existing one.
     */
    public final synchronized Counter getOrCreateCounter(String str) {
        if (!this.counters.containsKey(str)) {
            Counter counter = new Counter();
            this.counters.put(str, counter);
        }
        return this.counters.get(str);
    }

    public Counter addValue(String str, long j) {
        Counter orCreateCounter = getOrCreateCounter(str);
        orCreateCounter.add(j);
        return orCreateCounter;
    }
}
