/*
 * Wraps a LazyStringList as a read-only list. Every read, including size, element access and both
 * kinds of iterator, is forwarded to the wrapped list, so the view reflects later changes to it.
 * Every mutating method that is reachable throws UnsupportedOperationException, either here or
 * through AbstractList's defaults.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

@Deprecated
public class UnmodifiableStringList extends AbstractList<String> implements LazyStringList, RandomAccess {

    public final LazyStringList delegate;

    public UnmodifiableStringList(LazyStringList list) {
        this.delegate = list;
    }

    @Override
    public Object getRaw(int i) {
        // Returns the wrapped list's raw element, without the String conversion that get applies.
        return this.delegate.getRaw(i);
    }

    @Override
    public void add(ByteString element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String get(int i) {
        // Casts the wrapped element to String; an element of any other type makes this throw
        // ClassCastException.
        return (String) this.delegate.get(i);
    }

    @Override
    public LazyStringList getUnmodifiableView() {
        // Already read-only, so the view is its own unmodifiable view.
        return this;
    }

    @Override
    public Iterator<String> iterator() {
        // The iterator reads through to the wrapped list's iterator, and only removal is blocked.
        return new Iterator<String>() {

            public Iterator<String> delegateIterator = delegate.iterator();

            @Override
            public String next() {
                return this.delegateIterator.next();
            }

            @Override
            public boolean hasNext() {
                return this.delegateIterator.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public ListIterator<String> listIterator(int index) {
        // The starting index is passed straight to the wrapped list's listIterator, so range
        // checks happen there. All navigation is forwarded, and add, set and remove throw.
        return new ListIterator<String>() {

            public ListIterator<String> delegateIterator;

            {
                this.delegateIterator = UnmodifiableStringList.this.delegate.listIterator(index);
            }

            @Override
            public void add(String str) {
                throw new UnsupportedOperationException();
            }

            @Override
            public String next() {
                return this.delegateIterator.next();
            }

            @Override
            public String previous() {
                return this.delegateIterator.previous();
            }

            @Override
            public void set(String str) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean hasNext() {
                return this.delegateIterator.hasNext();
            }

            @Override
            public boolean hasPrevious() {
                return this.delegateIterator.hasPrevious();
            }

            @Override
            public int nextIndex() {
                return this.delegateIterator.nextIndex();
            }

            @Override
            public int previousIndex() {
                return this.delegateIterator.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public List<?> getUnderlyingElements() {
        // Returns the wrapped list's result as it is, without wrapping it.
        return this.delegate.getUnderlyingElements();
    }
}
