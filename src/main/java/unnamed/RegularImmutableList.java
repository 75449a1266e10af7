/*
 * ImmutableList over an array whose first size slots hold the elements; it reports itself as a
 * full view of that array, from 0 to size.
 */
package unnamed;

import java.util.Objects;
import com.google.common.collect.ImmutableList;
import com.google.android.exoplayer2.util.Assertions;

public final class RegularImmutableList<E> extends ImmutableList<E> {

  @SuppressWarnings("unchecked")
  public static final ImmutableList<Object> EMPTY =
      new RegularImmutableList<>(new Object[0], 0);

  public final transient Object[] elements;

  public final transient int size;

  public RegularImmutableList(Object[] elements, int size) {
    this.elements = elements;
    this.size = size;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public boolean isPartialView() {
    return false;
  }

  @Override
  public int internalArrayStart() {
    return 0;
  }

  @Override
  public int internalArrayEnd() {
    return size;
  }

  @Override
  public int copyInto(Object[] dst, int dstOff) {
    // Copies size elements and returns the next free offset; for example, dstOff 3 with size 4
    // gives 7.
    System.arraycopy(elements, 0, dst, dstOff, size);
    return dstOff + size;
  }

  @Override

  public Object[] internalArray() {
    return elements;
  }

  @Override
  public E get(int index) {
    // The index is checked against size, not elements.length, and a null slot fails in
    // requireNonNull.
    Assertions.checkIndex(index, size);
    Object v = elements[index];
    Objects.requireNonNull(v);
    return (E) v;
  }
}
