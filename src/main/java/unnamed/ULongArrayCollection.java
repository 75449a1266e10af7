/*
 * Exposes a long[] as a read-only Collection whose elements are ULongValue boxes. Static helpers
 * take the raw array and hold the logic; each instance method delegates to one of them with the
 * stored array, and the nested iterator walks the same array by index. Every mutating Collection
 * method throws UnsupportedOperationException, but the array is held by reference, so writes
 * through setElement or by the array's owner show up in the collection.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ULongArrayCollection implements Collection, CloseableIterator {

    public final long[] storage;

    public ULongArrayCollection(final long[] storage) {
        this.storage = storage;
    }

    public static final ULongArrayCollection wrap(long[] storage) {
        return new ULongArrayCollection(storage);
    }

    /**
     * Returns a zero-filled array of the given length; ofStorage hands its argument back
     * unchanged.
     */
    public static long[] ofSize(final int size) {
        return ofStorage(new long[size]);
    }

    public static long[] ofStorage(final long[] storage) {
        return storage;
    }

    /**
     * The raw long passes through ULongValue.create; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final long getElement(final long[] storage, final int index) {
        return ULongValue.create(storage[index]);
    }

    public static boolean containsValue(final long[] storage, final long element) {
        return ArrayUtils2.contains(storage, element);
    }

    /**
     * Returns true for an empty argument. Otherwise it stops at the first element that is not a
     * ULongValue or is absent from storage and returns false; storage {1, 2} with elements 1 and 3
     * finds 1, misses 3 and returns false.
     */
    public static boolean containsAllElements(final long[] storage,
            final Collection<ULongValue> elements) {
        final Iterable<?> elements2 = (Iterable)elements;
        if (((Collection)elements2).isEmpty()) {
            return true;
        }
        final Iterator iterator = elements2.iterator();

        do {
            if (!iterator.hasNext()) {
                return true;
            }

            final Object element = iterator.next();
            final boolean found;
            if (element instanceof ULongValue && ArrayUtils2.
                    contains(storage, ((ULongValue) element).unbox())) {
                found = true;
            } else {
                found = false;
            }
        } while (found);

        return false;
    }

    public static int sizeOf(final long[] storage) {
        return storage.length;
    }

    public static boolean equalsStorage(final long[] storage, final Object other) {
        // Only another ULongArrayCollection can be equal; the two storage arrays are compared with
        // Intrinsics.areEqual.
        if (!(other instanceof ULongArrayCollection)) {
            return false;
        } else {
            return Intrinsics.areEqual(storage,
                    ((ULongArrayCollection)other).getStorage());
        }
    }

    /**
     * The hash comes from the array contents via Arrays.hashCode.
     */
    public static int hashCodeOf(final long[] storage) {
        return Arrays.hashCode(storage);
    }

    public static boolean isEmptyStorage(final long[] storage) {
        return storage.length == 0;
    }

    public static Iterator<ULongValue> iteratorOf(long[] storage) {
        return new ULongArrayCollection.ULongArrayIterator(storage);
    }

    public static final void setElement(final long[] storage, final int index, final long value) {
        storage[index] = value;
    }

    public static String storageToString(final long[] storage) {
        // Storage {1, 2} prints as ULongArray(storage=[1, 2]).
        return "ULongArray(storage=" + Arrays.toString(storage) + ")";
    }

    public boolean add(final Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean addAll(final Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean containsAll(final Collection elements) {
        return containsAllElements(this.storage, elements);
    }

    public static final class ULongArrayIterator implements Iterator,
            CloseableIterator {
        public final long[] storage;
        /**
         * index starts at 0 and only grows; hasNext turns false once it reaches the array length.
         */
        public int index;

        public ULongArrayIterator(long[] storage) {
            super();
            this.storage = storage;
        }

        public boolean hasNext() {
            return this.index < this.storage.length;
        }

        /**
         * Returns the element at index and then advances; past the end it reports through
         * IterationErrors.noSuchElement with the current index.
         */
        public long nextElement() {
            final int index;
            if (this.index < this.storage.length) {
                index = this.index++;
                return ULongValue.create(this.storage[index]);
            } else {
                IterationErrors.noSuchElement(String.valueOf(this.index));
                return 0L;
            }
        }

        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        /**
         * Boxes each element with ULongValue.box, which is what the Iterator-level next returns.
         */
        public Object next() {
            return ULongValue.box(this.nextElement());
        }
    }

    public int getSize() {
        return sizeOf(this.storage);
    }

    public boolean isEmpty() {
        return isEmptyStorage(this.storage);
    }

    public Iterator<ULongValue> iterator() {
        return iteratorOf(this.storage);
    }

    public boolean remove(final Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean removeAll(final Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean retainAll(final Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Anything that is not a ULongValue, null included, is reported as absent; a ULongValue is
     * unboxed and searched with ArrayUtils2.contains.
     */
    public final boolean contains(final Object element) {
        if (!(element instanceof ULongValue)) {
            return false;
        } else {
            return this.containsElement(((ULongValue)element).unbox());
        }
    }

    public int size() {
        return this.getSize();
    }

    /**
     * Both toArray forms delegate to ArrayConverter with this collection.
     */
    public Object[] toArray() {
        return ArrayConverter.toArray(this);
    }

    public String toString() {
        return storageToString(this.storage);
    }

    public final long[] getStorage() {
        return this.storage;
    }

    public boolean containsElement(final long unsignedNumber) {
        return containsValue(this.storage, unsignedNumber);
    }

    public int hashCode() {
        return hashCodeOf(this.storage);
    }

    public Object[] toArray(final Object[] array) {
        return ArrayConverter.toArray(this, array);
    }

    public boolean equals(final Object other) {
        return equalsStorage(this.storage, other);
    }
}
