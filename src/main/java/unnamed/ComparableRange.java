/*
 * A closed range over comparable values that supplies its own ordering test and emptiness check.
 */
package unnamed;

import kotlin.ranges.ClosedRange;

public interface ComparableRange<T extends Comparable<? super T>> extends ClosedRange<T> {
    boolean lessThanOrEquals(T a, T b);

    @Override
    boolean isEmpty();
}
