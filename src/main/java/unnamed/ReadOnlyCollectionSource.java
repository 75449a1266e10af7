/*
 * Declares a source that takes ReadOnlyCollection instances and can replace one entry with
 * another. It also declares the nested collection that forwards to a CollectionDelegate. add,
 * clear, remove, retainAll and lookups pass through to the delegate, while addAll and removeIf
 * throw UnsupportedOperationException. size goes through getSize, and both array methods pass this
 * collection to CollectionArrays.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;
import kotlin.jvm.internal.DefaultConstructorMarker;

public interface ReadOnlyCollectionSource {
    void addCollection(ReadOnlyCollection list);
    boolean replaceEntry(Object oldValue, Object newValue);

    final class ReadOnlyCollection implements Collection<Object>, Closeable2 {

        public final CollectionDelegate<Object> delegate;

        // Uses a new delegate when bit 0 of defaults is set.
        public ReadOnlyCollection(CollectionDelegate delegate, int defaults, DefaultConstructorMarker marker) {
            // For example, defaults 1 or 3 ignore the passed delegate and defaults 0 or 2 keep it;
            // the marker is never read.
            this((defaults & 1) != 0 ? CollectionDelegates.newDelegate() : delegate);
        }

        @Override
        public boolean add(Object element) {
            return addInternal(element);
        }
        
        @Override
        public boolean addAll(Collection<? extends Object> grid) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public void clear() {
            delegate.clear();
        }

        @Override
        public boolean contains(Object element) {
            return delegate.contains(element);
        }

        @Override
        public boolean containsAll(Collection<?> elements) {
            // Returns true for an empty argument and stops at the first element the delegate
            // lacks.
            for (Object element : elements) {
                if (!delegate.contains(element)) {
                    return false;
                }
            }
            return true;
        }

        public final CollectionDelegate<Object> getDelegate() {
            return delegate;
        }

        @Override
        public boolean isEmpty() {
            return delegate.isEmpty();
        }

        @Override
        public Iterator<Object> iterator() {
            // The iterator comes from the delegate's asIterable view.
            return delegate.asIterable().iterator();
        }

        @Override
        public boolean remove(Object element) {
            return delegate.remove(element);
        }

        @Override
        public boolean removeAll(Collection<?> elements) {
            boolean changed = false;
            for (Object element : elements) {
                // Repeats remove until it fails, so every copy of each element is taken out, not
                // just one; returns true if anything was removed.
                while (delegate.remove(element)) {
                    changed = true;
                }
            }
            return changed;
        }
        
        @Override
        public boolean removeIf(Predicate<? super Object> filter) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }



        @Override
        public boolean retainAll(Collection<?> collection) {
            // Delegates entirely; the result is whatever the delegate reports.
            return delegate.retainAll(collection);
        }

        @Override
        public int size() {
            return getSize();
        }

        @Override
        public Object[] toArray() {
            return CollectionArrays.toArray(this);
        }

        @Override
        public <T> T[] toArray(T[] array) {
            // The filled array is cast to T[] without a check.
            return (T[]) CollectionArrays.fillArray(this, array);
        }

        public final boolean addInternal(Object element) {
            return delegate.add(element);
        }

        public int getSize() {
            return delegate.size();

        }

        public ReadOnlyCollection(CollectionDelegate<Object> delegate) {
            this.delegate = delegate;
        }
    }
}
