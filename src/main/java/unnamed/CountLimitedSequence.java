/*
 * Skips a fixed number of leading items of another sequence lazily, and folds later drop and take
 * calls into one sequence over the same source when the counts fit in an int. The iterator does
 * the skipping on its first hasNext or next call, not when it is created.
 */
package unnamed;

import java.util.Iterator;

/**
 * A sequence that skips the specified number of items of the original sequence and returns
 * the remaining items.
 *
 * @param source the source sequence.
 * @param count the number of elements to drop from the sequence, must be non-negative.
 */
public final class CountLimitedSequence<T> implements SequenceSource<T>, SliceableSequence<T> {
    public final SequenceSource<T> source;

    public final int count;

    public CountLimitedSequence(SequenceSource<? extends T> source, int count) {
        this.source = (SequenceSource<T>) source;
        this.count = count;
        // A negative count is rejected here; a count of zero yields every item of source.
        if (count < 0) {
            ArgumentChecks.throwIllegalArgument("count must be non-negative, but was ", count, 46);
            throw null;
        }
    }

    @Override
    public SequenceSource<T> drop(int n) {
        // Counts add when the sum fits: count 3 followed by drop 2 becomes one sequence skipping 5
        // of source, while a sum that overflows to a negative int wraps this sequence instead.
        int newCount = count + n;
        if (newCount < 0) {
            return new CountLimitedSequence<T>(this, n);
        } else {
            return new CountLimitedSequence<T>(source, newCount);
        }
    }

    @Override
    public SequenceSource<T> take(int n) {
        // With count 3, take 4 builds a TakeSequence over source with 3 and 7; an overflowing sum
        // wraps this sequence in NegativeTakeSequence instead.
        int newCount = count + n;
        if (newCount < 0) {
            return new NegativeTakeSequence<T>(this, n);
        } else {
            return new TakeSequence<T>(source, count, newCount);
        }
    }

    @Override
    public Iterator<T> iterator() {
        final class LimitedIterator implements Iterator<T>, CloseableIterator {
            public final Iterator<T> sourceIterator = getSource().iterator();
            public int remaining = getCount();

            /**
             * remaining reaches zero after the first skip, so later calls only delegate; if source
             * runs out first, hasNext is false and next does whatever the source iterator's next
             * does.
             */
            public final void dropRemaining() {
                while (remaining > 0 && sourceIterator.hasNext()) {
                    sourceIterator.next();
                    remaining--;
                }
            }

            @Override
            public boolean hasNext() {
                dropRemaining();
                return sourceIterator.hasNext();
            }

            @Override
            public T next() {
                dropRemaining();
                return sourceIterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new LimitedIterator();
    }

    private SequenceSource getSource() {
        return source;
    }

    private int getCount() {
        return count;
    }
}
