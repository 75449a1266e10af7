/*
 * Iterator base whose remove always throws UnsupportedOperationException. Subclasses supply
 * hasNext and next.
 */
package unnamed;

import java.util.Iterator;

public abstract class NoRemoveIterator implements Iterator {
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
