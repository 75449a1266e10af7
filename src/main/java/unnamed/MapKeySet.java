/*
 * Live key set over an ObservableMap: size, lookups, iteration, clear and single removal go
 * straight to the map, so each side sees the other's changes. Bulk removals first have the map
 * check that it is mutable, then use the base class logic.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet<E> extends BaseMutableSet<E> implements Set<E>, MutableSetMarker {
    public final ObservableMap<E, ?> backingMap;

    public MapKeySet(ObservableMap<E, ?> backingMap) {
        super();
        this.backingMap = backingMap;
    }

    @Override
    public int getSize() {
        return this.backingMap.size();
    }

    @Override
    public boolean add(E e) {
        // Always throws; keys can only enter through the map itself.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.backingMap.clear();
    }

    @Override
    public boolean contains(Object o) {
        return this.backingMap.containsKey(o);
    }

    @Override
    public boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return this.backingMap.keysIterator();
    }

    @Override
    public boolean remove(Object o) {
        // The cast is unchecked, so an object of any type reaches removeKey.
        return this.backingMap.removeKey((E) o);
    }

    @Override
    public boolean removeAll(Collection<?> elements) {
        this.backingMap.checkIsMutable();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection<?> elements) {
        this.backingMap.checkIsMutable();
        return super.retainAll(elements);
    }
}
