/*
 * Read-only iterator over an l2k from index up to endIndex. It records builder.H() at construction
 * and calls n2k.x() whenever that value has changed by a later next(). Each step advances by
 * n2k.d(builder.B(), current), so one element can cover several slots. It yields an m2k view that
 * carries the same recorded value.
 */
package unnamed;

import java.util.Iterator;

public final class ModCountIterator implements Iterator<bp3>, e7a {
    public final l2k builder;
    public int index;
    public final int modCount;
    public final int endIndex;

    public ModCountIterator(l2k builder, int index, int endIndex) {
        this.builder = builder;
        this.endIndex = endIndex;
        this.index = index;
        this.modCount = builder.H();
        // If builder.I() is true at construction, n2k.x() is called before any iteration.
        if (builder.I()) {
            n2k.x();
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.endIndex;
    }

    @Override
    public bp3 next() {
        checkModification();
        int current = this.index;
        // Example: at index 4 with n2k.d returning 3, next yields a view at 4 and moves the cursor
        // to 7.
        this.index = n2k.d(this.builder.B(), current) + current;
        return new m2k(this.builder, current, this.modCount);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(
                "Operation is not supported for read-only collection");
    }

    public final void checkModification() {
        if (this.builder.H() != this.modCount) {
            n2k.x();
        }
    }
}
