/*
 * Orders values in the reverse of a wrapped ordering.
 */
package unnamed;

import java.io.Serializable;

public final class ReversedComparator<T> extends OrderingBase<T> implements Serializable {

    public final OrderingBase<? super T> comparator;

    public ReversedComparator(OrderingBase<? super T> forward) {
        // A null ordering is rejected here instead of at the first compare.
        this.comparator = Objects2.requireNonNull(forward);
    }

    @Override
    public int compare(T a, T b) {
        // Swapping the arguments, rather than negating the result, stays correct even when the
        // forward ordering returns Integer.MIN_VALUE.
        return this.comparator.compare(b, a);
    }

    @Override
    public <S extends T> OrderingBase<S> reverse() {
        // Reversing twice hands back the original ordering rather than wrapping it again.
        return (OrderingBase<S>) this.comparator;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (object instanceof ReversedComparator) {
            ReversedComparator<?> that = (ReversedComparator<?>) object;
            return this.comparator.equals(that.comparator);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The negated hash keeps a reversed ordering's hash apart from its forward one, while
        // equal reversals still hash alike.
        return -this.comparator.hashCode();
    }

    @Override
    public String toString() {
        return this.comparator + ".reverse()";
    }
}
