/*
 * List of doubles on top of AbstractPrimitiveList, declared random-access and sized, whose
 * protected constructor passes false to the parent.
 */
package unnamed;

import java.util.RandomAccess;

public final class DoubleList extends AbstractPrimitiveList<Double> implements RandomAccess, TypeUtil.ProtoList, Sized {

    protected DoubleList() {
        super(false);
    }

    public void addDouble(double value) {
        throw null;
    }

    public double getDouble(int pos) {
        throw null;
    }

    @Override
    public int size() {
        throw null;
    }
}
