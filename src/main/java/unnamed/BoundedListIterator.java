/*
 * Base for read-only list iterators that move a cursor index between 0 and size. hasNext and
 * hasPrevious compare the cursor with those bounds, and requireNext and requirePrevious hand
 * failures to IteratorFailures when a move would leave them. Subclasses supply next and previous,
 * while add, remove and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class BoundedListIterator<E> implements ListIterator<E>, e7a {

  public int index;
  public int size;

  public BoundedListIterator(int index, int size) {
    this.index = index;
    this.size = size;
  }

  @Override
  public void add(E e) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  /**
   * Returns normally when there is an element at the cursor; once index reaches size it calls
   * IteratorFailures.fail.
   */
  public final void requireNext() {
    if (hasNext()) {
      return;
    }
    IteratorFailures.fail();
  }

  public final void requirePrevious() {
    if (hasPrevious()) {
      return;
    }
    IteratorFailures.fail();
  }

  public final int getIndex() {
    return index;
  }

  public final int getSize() {
    return size;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public final void setSize(int size) {
    this.size = size;
  }

  @Override
  public boolean hasNext() {
    return index < size;
  }

  @Override
  public boolean hasPrevious() {
    return index > 0;
  }

  @Override
  public int nextIndex() {
    return index;
  }

  @Override
  public int previousIndex() {
    // Gives -1 at the start, which ListIterator uses to mean there is no previous element.
    return index - 1;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public void set(E e) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
