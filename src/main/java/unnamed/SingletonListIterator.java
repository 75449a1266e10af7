/*
 * Iterates over a list of one element, starting at the given index, with a size of 1 passed to the
 * base class. Each step checks its bound, then moves the index and returns the same element.
 */
package unnamed;

public final class SingletonListIterator<E> extends BoundedListIterator<E> {

    public final E element;

    public SingletonListIterator(E element, int index) {
        super(index, 1);
        this.element = element;
    }

    @Override
    public E next() {
        requireNext();
        setIndex(getIndex() + 1);
        return element;
    }


    @Override
    public E previous() {
        requirePrevious();
        setIndex(getIndex() - 1);
        return element;
    }
}
