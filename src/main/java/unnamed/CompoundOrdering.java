/*
 * Chains comparators so that later ones break ties left by earlier ones; instances built here hold
 * exactly two, primary then secondary.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * An ordering that tries several comparators in order.
 */
@SuppressWarnings("serial")
public final class CompoundOrdering<T> extends xde<T> implements Serializable {
    public final Comparator<? super T>[] comparators;

    public CompoundOrdering(Comparator<? super T> primary, Comparator<? super T> secondary) {
        this.comparators = new Comparator[]{primary, secondary};
    }

    @Override
    public int compare(T left, T right) {
        // Returns the first non-zero result in array order, or 0 when every comparator ties.
        // Example: primary gives 0 and secondary gives -3, so the result is -3; had primary given
        // 5, secondary would not be called.
        for (int i = 0; i < this.comparators.length; i++) {
            int result = comparators[i].compare(left, right);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CompoundOrdering) {
            CompoundOrdering<?> that = (CompoundOrdering<?>) object;
            // Order-sensitive: swapping primary and secondary gives an unequal ordering, and
            // hashCode reads the same array, so equal orderings hash alike.
            return Arrays.equals(this.comparators, that.comparators);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(comparators);
    }

    @Override
    public String toString() {
        return "Ordering.compound(" + Arrays.toString(comparators) + ")";
    }
}
