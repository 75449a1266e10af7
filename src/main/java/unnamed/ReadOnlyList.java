/*
 * List over IndexedKey entries that rejects most changes made through the List interface, while
 * addEntry and removeEntry write straight to the delegate. Queries, iterators, subList and streams
 * return the delegate's own results directly. contains, indexOf and lastIndexOf treat any object
 * that is not an IndexedKey as absent. The no-argument constructor uses a MutableEntryList, which
 * getEntries depends on because it casts the delegate to that type.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

public final class ReadOnlyList implements List<IndexedKey>, CloseableIterator {

    /**
     * An entry that exposes a position and a key.
     */
    public interface IndexedKey {
        int getIndex();

        Object getKey();
    }

    public final List<IndexedKey> delegate;

    /**
     * The default delegate is a new MutableEntryList, so getEntries works for lists built this
     * way.
     */
    public ReadOnlyList() {
        this(new MutableEntryList());
    }

    public ReadOnlyList(List<IndexedKey> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean contains(Object o) {
        // Returns false for anything that is not an IndexedKey without asking the delegate.
        return !(o instanceof IndexedKey) ? false :
                containsEntry((IndexedKey) o);
    }

    public boolean containsEntry(IndexedKey indexedKey) {
        return delegate.contains(indexedKey);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        // Unlike contains, passes the collection to the delegate unchanged, without filtering by
        // type.
        return delegate.containsAll(collection);
    }

    @Override
    public IndexedKey get(int index) {
        return delegate.get(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public int getSize() {
        return delegate.size();
    }

    @Override
    public final int indexOf(Object o) {
        return !(o instanceof IndexedKey) ? -1 : indexOfEntry((IndexedKey) o);
    }

    public int indexOfEntry(IndexedKey indexedKey) {
        return delegate.indexOf(indexedKey);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Iterator<IndexedKey> iterator() {
        return delegate.iterator();
    }

    @Override
    public final int lastIndexOf(Object o) {
        return !(o instanceof IndexedKey) ? -1 : lastIndexOfEntry((IndexedKey) o);
    }

    public int lastIndexOfEntry(IndexedKey indexedKey) {
        return delegate.lastIndexOf(indexedKey);
    }

    @Override
    public ListIterator<IndexedKey> listIterator() {
        return delegate.listIterator();
    }

    @Override
    public ListIterator<IndexedKey> listIterator(int i) {
        return delegate.listIterator(i);
    }

    @Override
    public List<IndexedKey> subList(int i, int i1) {
        return delegate.subList(i, i1);
    }

    @Override
    public Object[] toArray() {
        // Both toArray forms copy through ArrayConverter using this list, not the delegate.
        return ArrayConverter.toArray(this);
    }

    @Override
    public <T> T[] toArray(T[] tArr) {
        return ArrayConverter.toArray(this, tArr);
    }

    @Override
    public void add(int i, IndexedKey entry) {
        // Every List mutator below throws UnsupportedOperationException, except removeIf.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public void addFirst(IndexedKey entry) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public void addLast(IndexedKey entry) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean add(IndexedKey entry) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection<? extends IndexedKey> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(int i, Collection<? extends IndexedKey> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Adds directly to the delegate, bypassing the read-only guard.
     */
    public final void addEntry(IndexedKey indexedKey) {
        delegate.add(indexedKey);
    }

    public IndexedKey removeFirst() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public IndexedKey removeLast() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public IndexedKey remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Removes the first matching entry from the delegate; the caller is not told whether anything
     * was removed.
     */
    public final void removeEntry(IndexedKey indexedKey) {
        delegate.remove(indexedKey);
    }

    @Override
    public boolean removeAll(Collection<?> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * The inherited default removes through the delegate's iterator, so it does not throw here if
     * that iterator supports removal.
     */
    @Override
    public boolean removeIf(Predicate<? super IndexedKey> filter) {
        return List.super.removeIf(filter);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public IndexedKey set(int index, IndexedKey entry) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Throws ClassCastException when the delegate is not a MutableEntryList, for example one
     * passed to the second constructor.
     */
    public final List<IndexedKey> getEntries() {
        return ((MutableEntryList) delegate).toList();
    }

    @Override
    public void sort(Comparator<? super IndexedKey> comparator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * This method and the stream methods use the List defaults, built on this list's iterator and
     * spliterator.
     */
    @Override
    public void forEach(Consumer<? super IndexedKey> consumer) {
        List.super.forEach(consumer);
    }

    @Override
    public Stream<IndexedKey> parallelStream() {
        return List.super.parallelStream();
    }

    @Override
    public Spliterator<IndexedKey> spliterator() {
        return List.super.spliterator();
    }

    @Override
    public Stream<IndexedKey> stream() {
        return List.super.stream();
    }

    /**
     * Throws UnsupportedOperationException, like the other bulk mutators.
     */
    @Override
    public void replaceAll(UnaryOperator<IndexedKey> operator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
