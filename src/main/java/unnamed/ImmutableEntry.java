/*
 * Read-only key/value pair: both fields are final and setValue always throws. Equality is object
 * identity, because equals and hashCode are not overridden.
 */
package unnamed;

import java.util.Map;

public final class ImmutableEntry<K, V> implements Map.Entry<K, V>, CloseableIterator {
    public final K key;
    public final V value;

    public ImmutableEntry(K k, V v) {
        this.key = k;
        this.value = v;
    }

    @Override
    public K getKey() {
        return this.key;
    }

    @Override
    public V getValue() {
        return this.value;
    }

    @Override
    public V setValue(V newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
