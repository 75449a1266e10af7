/*
 * Wraps an iterator and pairs each element with its zero-based position in an ih9; remove always
 * throws.
 */
package unnamed;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;

public final class IndexingIterator<T> implements Iterator<ih9<? extends T>>, e7a {
    public int index;

    public final Iterator<T> iterator;

    public IndexingIterator(Iterator<? extends T> iterator) {
        super();
        this.iterator = (Iterator<T>)iterator;
    }

    @Override
    public final ih9<T> next() {
        int current = this.index;
        this.index = current + 1;
        // index is bumped before this check. Once the int counter wraps past Integer.MAX_VALUE,
        // current is negative, and throwIndexOverflow raises an exception rather than returning a
        // negative position.
        if (current < 0) {
            CollectionsKt.throwIndexOverflow();
        }
        return new ih9<T>(current,this.iterator.next());
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
