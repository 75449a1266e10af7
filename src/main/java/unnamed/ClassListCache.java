package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches class lists keyed by three classes.
 */
public class ClassListCache {

    public final AtomicReference<yvc> lastKey = new AtomicReference<>();

    public final aq0<yvc, List<Class<?>>> cache = new aq0<>();

    public List<Class<?>> getCachedClasses(final Class<?> type1, final Class<?> type2, final Class<?> type3) {
        // Reuse the last lookup key instead of allocating a new one on every call.
        yvc key = lastKey.getAndSet(null);
        if (key == null) {
            key = new yvc(type1, type2, type3);
        } else {
            key.a(type1, type2, type3);
        }
        final List<Class<?>> classes;
        synchronized (cache) {
            classes = cache.get(key);
        }
        // The key is returned for reuse only after the lookup is finished with it.
        lastKey.set(key);
        return classes;
    }

    public void putCachedClasses(final Class<?> type1, final Class<?> type2, final Class<?> type3,
                                 final List<Class<?>> classes) {
        synchronized (cache) {
            // A fresh key is needed here because the map keeps it; storing the reusable key would
            // let a later lookup change a stored key.
            cache.put(new yvc(type1, type2, type3), classes);
        }
    }
}
