/*
 * Iterator base whose next delegates to computeNext and whose remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

public abstract class ReadOnlyIterator implements ElementIterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        return computeNext();
    }
}
