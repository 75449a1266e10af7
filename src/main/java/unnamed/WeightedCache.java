/*
 * Size-bounded cache of resources keyed by Digestible, weighted by each resource's reported size.
 * It shrinks in response to trimMemory levels and tells an optional listener about each resource
 * that is removed.
 */
package unnamed;

public class WeightedCache extends SizedCache<Digestible, Resource<?>> implements CacheTrimmer {
    public Listener listener;

    public WeightedCache(long j) {
        super(j);
    }

    @Override
    public void trimMemory(int i) {
        // Levels 40 and above evict everything, and levels 20 to 39 or exactly 15 halve the
        // maximum size. For example 10 does nothing, 15 and 30 halve, and 60 evicts all.
        if (i >= 40) {
            evictAll();
        } else if (i >= 20 || i == 15) {
            // Integer division rounds down; for example a maximum of 101 becomes 50.
            resize(maxSize() / 2L);
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int sizeOf(Resource<?> resource) {
        // A null resource takes the base class size; any other resource counts as its getSize.
        return resource == null ? super.sizeOf(null) : resource.getSize();
    }

    @Override
    public void entryRemoved(Digestible digestible, Resource<?> resource) {
        Listener listener = this.listener;
        // Nothing is reported when no listener is set or the removed value is null.
        if (listener == null || resource == null) {
            return;
        }
        listener.onResourceEvicted(resource);
    }
}
