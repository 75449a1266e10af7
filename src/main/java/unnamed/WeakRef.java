package unnamed;

import java.lang.ref.WeakReference;

/**
 * A small class to hold weak reference from an item
 */
public final class WeakRef<T> {

    public final WeakReference<T> reference;

    public WeakRef(T item) {
        this.reference = new WeakReference<>(item);
    }

    /**
     * Returns null once the item has been garbage-collected.
     */
    public final T get() {
        return this.reference.get();
    }
}
