/*
 * A registry of pqh entries whose methods all synchronize on the instance. The LinkedHashSet
 * ignores duplicate registrations and keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerSet {
    public final Set<pqh> set = new LinkedHashSet<>();

    public final synchronized void unregister(pqh entry) {
        this.set.remove(entry);
    }

    public final synchronized void register(pqh entry) {
        this.set.add(entry);
    }

    public final synchronized boolean isRegistered(pqh entry) {
        return this.set.contains(entry);
    }
}
