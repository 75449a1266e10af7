/*
 * Compares with the primary comparator and, only on a tie, compares the two arguments' sort keys
 * with the secondary comparator, so tied arguments must be TextViewHolder instances.
 */
package unnamed;

import java.util.Comparator;

public final class ChainedComparator<T> implements Comparator {

    public final Comparator primary;
    public final Comparator secondary;

    public ChainedComparator(Comparator primary, Comparator secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final int compare(Object a, Object b){
        int primaryResult = primary.compare(a, b);
        if (primaryResult != 0){
           return primaryResult;
        }

        return secondary.compare( ((TextViewHolder) a).getSortKey(), ((TextViewHolder) b).getSortKey() );

    }

}
