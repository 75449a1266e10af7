package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * An iterator returning all elements of another iterator in an order determined by
 * a given comparator. Specifically, this iterator eagerly consumes the other
 * iterator, sorts the contents using the comparator, and then returns the
 * elements in sorted order.
 */
public class SortedIterator<T> extends cib<T> {

    public final Iterator<? extends T> source;

    public Iterator<T> sortedIterator;

    public final Comparator<? super T> comparator;

    /**
     * Creates a new iterator based on a source iterator and a comparator.
     *
     * @param source the iterator supplying values
     * @param comparator the comparator determining the order
     */
    public SortedIterator(Iterator<? extends T> source, Comparator<? super T> comparator) {
        this.source = source;
        this.comparator = comparator;
    }

    /**
     * When c is false, the whole source is drained and sorted before anything is returned, so an
     * endless source never yields. Collections.sort is stable, so equal elements keep their source
     * order.
     */
    @Override
    public void c() {
        if (!c) {
            // eagerly consume the iterator.
            List<T> elements = zce.a(source);
            Collections.sort(elements, comparator);
            sortedIterator = elements.iterator();
        }
        // a is updated only when b is true.
        if (b = sortedIterator.hasNext()) {
            a = sortedIterator.next();
        }
    }
}
