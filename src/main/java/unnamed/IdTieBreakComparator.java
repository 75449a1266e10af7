/*
 * Wraps a delegate comparator and, only when it returns 0, orders the two TextViewHolder arguments
 * by id through IdComparison, so delegate ties get an id-based order.
 */
package unnamed;

import java.util.Comparator;

public final class IdTieBreakComparator<T> implements Comparator {

    public final Comparator delegate;

    public IdTieBreakComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object a, Object b) {
        int nodeComparison = delegate.compare(a, b);
        if (nodeComparison != 0) {
            return nodeComparison;
        } else {
            return IdComparison.compare(((TextViewHolder) a).getId(), ((TextViewHolder) b).getId());
        }
    }
}
