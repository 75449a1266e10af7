/*
 * List helpers that build ArrayLists with spare capacity, compare and search lists, and make lazy
 * transforming views. Equality and index searches use a direct index loop for RandomAccess lists
 * and an iterator walk otherwise. The views keep the source list and function and apply the
 * function on every read, so they reflect later changes to the source. Removals made through a
 * view go to the source list.
 */
package unnamed;

import java.util.Objects;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.AbstractSequentialList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import com.google.common.base.Preconditions;

/**
 * Static utility methods pertaining to {@link List} instances.
 */
public final class Lists {

  // ArrayList

  /**
   * Creates a <i>mutable</i> {@code ArrayList} instance containing the given
   * elements.
   */
  @SafeVarargs
  public static <E> ArrayList<E> newArrayList(E... elements) {
    com.google.common.base.Preconditions.checkNotNull(elements);
    int capacity = arrayListCapacity(elements.length);
    ArrayList<E> list = new ArrayList<>(capacity);
    Collections.addAll(list, elements);
    return list;
  }

  /**
   * Returns a capacity that is sufficient to keep the {@code ArrayList} from
   * being resized while adding the given number of elements, plus some slack.
   *
   * @param arraySize the number of elements to be added
   * @return an {@code int} that is {@code >= arraySize}
   */
  public static int arrayListCapacity(int arraySize) {
    Preconditions.checkArgument(arraySize >= 0, "arraySize cannot be negative but was: %s", arraySize);
    // Worked example: an arraySize of 20 gives 20 + 5 + 2 = 27. The long arithmetic keeps the sum
    // from overflowing int before the cast.
    return Ints.saturatedCast((long) arraySize + 5 + (arraySize / 10));
  }

  // Comparison

  /**
   * Implements {@link List#equals} for {@code list}, comparing it with
   * {@code object}.
   */
  public static boolean listEquals(List<?> list, Object object) {
    // The identity test also checks list for null, because checkNotNull throws on a null list
    // before any comparison happens.
    if (object == com.google.common.base.Preconditions.checkNotNull(list)) {
      return true;
    }
    if (!(object instanceof List)) {
      return false;
    }

    List<?> o = (List<?>) object;

    int size = list.size();
    if (size != o.size()) {
      return false;
    }

    // The indexed loop runs only when both lists are RandomAccess, since get(i) on a linked list
    // would make it quadratic; otherwise both iterators go to Iterators.elementsEqual.
    if (list instanceof RandomAccess && o instanceof RandomAccess) {
      for (int i = 0; i < size; i++) {
        if (!Objects.equals(list.get(i), o.get(i))) {
          return false;
        }
      }
      return true;
    } else {
      return Iterators.elementsEqual(list.iterator(), o.iterator());
    }
  }

  /**
   * Implementation of {@link List#indexOf} for any list.
   */
  public static int indexOf(List<?> list, Object element) {
    if (list instanceof RandomAccess) {
      return indexOfRandomAccess(list, element);
    }

    // Walks forward; after next() returns a match, previousIndex() is that element's index, so a
    // match on the third element gives 2.
    ListIterator<?> listIterator = list.listIterator();
    while (listIterator.hasNext()) {
      if (Objects.equals(element, listIterator.next())) {
        return listIterator.previousIndex();
      }
    }
    return -1;
  }

  public static int indexOfRandomAccess(List<?> list, Object element) {
    int size = list.size();
    // Null gets its own loop using == so that equals is never called on null; for a non-null
    // element, the searched element's own equals decides each match.
    if (element == null) {
      for (int i = 0; i < size; i++) {
        if (list.get(i) == null) {
          return i;
        }
      }
    } else {
      for (int i = 0; i < size; i++) {
        if (element.equals(list.get(i))) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * Implementation of {@link List#lastIndexOf} for any list.
   */
  public static int lastIndexOf(List<?> list, Object element) {
    if (list instanceof RandomAccess) {
      return lastIndexOfRandomAccess(list, element);
    }

    // The iterator starts past the last element and walks back; after previous() returns a match,
    // nextIndex() is its index. Searching [a, b, a] for a gives 2.
    ListIterator<?> listIterator = list.listIterator(list.size());
    while (listIterator.hasPrevious()) {
      if (Objects.equals(element, listIterator.previous())) {
        return listIterator.nextIndex();
      }
    }
    return -1;
  }

  public static int lastIndexOfRandomAccess(List<?> list, Object element) {
    if (element == null) {
      // Scans from size-1 down to 0, so the first hit is the last occurrence; an empty list skips
      // the loop and returns -1.
      for (int i = list.size() - 1; i >= 0; i--) {
        if (list.get(i) == null) {
          return i;
        }
      }
    } else {
      for (int i = list.size() - 1; i >= 0; i--) {
        if (element.equals(list.get(i))) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * Creates a resizable {@code ArrayList<E>} instance containing the elements
   * of the given iterator.
   */
  public static <E> ArrayList<E> newArrayList(Iterator<? extends E> elements) {
    ArrayList<E> list = new ArrayList<E>();
    Iterators.addAll(list, elements);
    return list;
  }

  // Transformation
  /**
   * Returns a view of {@code fromList} with {@code function} applied to each
   * element.
   */
  public static <F, T> List<T> transform(List<F> fromList, Function<? super F, ? extends T> function) {
    // Choosing the subclass by RandomAccess keeps the view's RandomAccess marker in line with the
    // source, so the helpers above take the same path for the view as for its source.
    return (fromList instanceof RandomAccess)
        ? new TransformingRandomAccessList<>(fromList, function)
        : new TransformingSequentialList<>(fromList, function);
  }

  public static final class TransformingSequentialList<F, T> extends AbstractSequentialList<T>
      implements Serializable {
    public final List<F> fromList;
    public final Function<? super F, ? extends T> function;

    public TransformingSequentialList(List<F> fromList, Function<? super F, ? extends T> function) {
      this.fromList = com.google.common.base.Preconditions.checkNotNull(fromList);
      this.function = com.google.common.base.Preconditions.checkNotNull(function);
    }


    /**
     * AbstractSequentialList routes get, iterator and the other reads through this method, which
     * wraps the source's iterator at the same index.
     */
    @Override
    public ListIterator<T> listIterator(final int index) {
      return new TransformedListIterator<F, T>(fromList.listIterator(index)) {
        @Override
        public T transform(F from) {
          return function.apply(from);
        }
      };
    }

    @Override
    public boolean isEmpty() {
      return fromList.isEmpty();
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
      fromList.subList(fromIndex, toIndex).clear();
    }

    @Override
    public int size() {
      return fromList.size();
    }
  }

  public static final class TransformingRandomAccessList<F, T> extends AbstractList<T>
      implements RandomAccess, Serializable {
    public final List<F> fromList;
    public final Function<? super F, ? extends T> function;

    public TransformingRandomAccessList(List<F> fromList, Function<? super F, ? extends T> function) {
      this.fromList = com.google.common.base.Preconditions.checkNotNull(fromList);
      this.function = com.google.common.base.Preconditions.checkNotNull(function);
    }


    @Override
    public T get(int index) {
      // Each get applies the function again and caches nothing, so a costly function runs on every
      // read.
      return function.apply(fromList.get(index));
    }

    @Override
    public Iterator<T> iterator() {
      return listIterator();
    }

    @Override
    public ListIterator<T> listIterator(final int index) {
      return new TransformedListIterator<F, T>(fromList.listIterator(index)) {
        @Override
        public T transform(F from) {
          return function.apply(from);
        }
      };
    }

    @Override
    public boolean isEmpty() {
      return fromList.isEmpty();
    }

    @Override
    public T remove(int index) {
      // Deletes from the source list and returns the removed element passed through the function.
      return function.apply(fromList.remove(index));
    }

    @Override
    public int size() {
      return fromList.size();
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
      fromList.subList(fromIndex, toIndex).clear();
    }
  }
}
