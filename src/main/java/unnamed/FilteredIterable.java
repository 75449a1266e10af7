/*
 * Filters an ItemSequence lazily: each iterator pulls from the source only when asked and yields
 * the items whose predicate result equals matchValue. So matchValue true keeps matching items and
 * false keeps the rest. The iterator looks ahead one item, tracked by a three-state field; hasNext
 * fills the lookahead and next consumes and resets it. The view is read-only, so remove throws.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;

public final class FilteredIterable<T> implements ItemSequence<T> {
    public final boolean matchValue;
    public final ItemSequence<T> source;
    public final Function1<T, Boolean> predicate;

    public FilteredIterable(ItemSequence<? extends T> source, boolean matchValue, Function1<? super T, Boolean> predicate) {
        this.source = (ItemSequence<T>) source;
        this.matchValue = matchValue;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    /**
     * Static accessors through which the inner iterator reads the enclosing instance's fields.
     */
    public static final Function1 getPredicate(FilteredIterable iterable) {
        return iterable.predicate;
    }

    public static final boolean getMatchValue(FilteredIterable iterable) {
        return iterable.matchValue;
    }

    public static final ItemSequence getSource(FilteredIterable iterable) {
        return iterable.source;
    }

    @Override
    public Iterator<T> iterator() {
        final class FilteringIterator implements Iterator<T>, MappedMarker {
            // -1: not yet looked ahead, 0: exhausted, 1: nextItem holds a match
            public int state = -1;
            public T nextItem = null;
            /**
             * Each iterator opens its own source iterator, so iterating twice runs the predicate
             * over the source again.
             */
            public final Iterator<T> sourceIterator = FilteredIterable.getSource(FilteredIterable.this).iterator();

            public final void advance() {
                while (this.sourceIterator.hasNext()) {
                    T next = this.sourceIterator.next();
                    // The predicate runs once per source item consumed. Example: matchValue false
                    // with an is-even predicate over 1, 2, 3 yields 1 and then 3.
                    if (((Boolean) FilteredIterable.getPredicate(FilteredIterable.this).invoke(next)).booleanValue() == FilteredIterable.getMatchValue(FilteredIterable.this)) {
                        this.nextItem = next;
                        this.state = 1;
                        return;
                    }
                }
                // Exhausted: the state stays 0, so later hasNext calls don't touch the source
                // again.
                this.state = 0;
            }

            @Override
            public boolean hasNext() {
                // Lookahead runs only in state -1, so repeated hasNext calls don't skip items.
                if (this.state == -1) {
                    advance();
                }
                return this.state == 1;
            }

            @Override
            public T next() {
                if (this.state == -1) {
                    advance();
                }
                // The state is 1 here. The held item is handed out, the slot is cleared and the
                // state is reset so the next call looks ahead again.
                if (this.state != 0) {
                    T t = this.nextItem;
                    this.nextItem = null;
                    this.state = -1;
                    return t;
                }
                ExceptionHelper.throwNoSuchElement();
                return null;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new FilteringIterator();
    }
}
