/*
 * Exposes a short array as a Collection of UnsignedShort, throwing UnsupportedOperationException
 * from every mutating method, including the iterator's remove. Instance methods delegate to static
 * helpers that take the raw array, so the same logic works on a bare short[]. The wrapper shares
 * the array it is given. setElement writes into that array directly, so changes show through every
 * wrapper over it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

// Read-only collection view over unsigned 16-bit values stored in a short array.
public final class ReadOnlyShortArray implements Collection, CloseableIterator {
    /**
     * Backing array, shared and not copied; its length is the collection size.
     */
    public final short[] storage;

    public static final class ShortIterator implements Iterator, CloseableIterator {
        /**
         * Next position to read. It starts at 0 and only grows, so each iterator makes a single
         * pass.
         */
        public int index;
        public final short[] storage;

        public ShortIterator(short[] storage) {
            this.storage = storage;
        }

        @Override
        public boolean hasNext() {
            return this.index < this.storage.length;
        }

        /**
         * Returns values in array order and advances. Once index reaches the length, it calls the
         * failure helper with the index as text; the 0 after that is reached only if the helper
         * returns.
         */
        public short nextShort() {
            int i = this.index;
            short[] values = this.storage;
            if (i < values.length) {
                this.index = i + 1;
                return UnsignedShort.of(values[i]);
            }
            ExceptionThrower2.fail(String.valueOf(i));
            return (short) 0;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object next() {
            return UnsignedShort.box(nextShort());
        }
    }

    public ReadOnlyShortArray(short[] storage) {
        this.storage = storage;
    }

    public static final ReadOnlyShortArray wrap(short[] storage) {
        return new ReadOnlyShortArray(storage);
    }

    public static short[] allocate(int i) {
        // Java zero-fills new arrays, so allocate(3) gives three zero values. storageOf passes the
        // array through unchanged.
        return storageOf(new short[i]);
    }

    public static boolean storageContains(short[] values, short s) {
        return ArrayUtils2.contains(values, s);
    }

    public static boolean containsAll(short[] values, Collection<UnsignedShort> collection) {
        // An empty collection counts as contained, even when the array is empty.
        if (collection.isEmpty()) {
            return true;
        }
        for (Object obj : collection) {
            // Any element that is not an UnsignedShort makes the answer false, as does any value
            // missing from the array. Duplicates are checked independently, so [5,5] against array
            // [5] is true.
            if (!(obj instanceof UnsignedShort) || !storageContains(values, ((UnsignedShort) obj).unbox())) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsStorage(short[] values, Object obj) {
        // Intrinsics.areEqual falls back to Object.equals, which compares arrays by identity. Two
        // wrappers are therefore equal only when they share the same array instance.
        return (obj instanceof ReadOnlyShortArray) && Intrinsics.areEqual(values, ((ReadOnlyShortArray) obj).getStorage());
    }

    public static final short getElement(short[] values, int i) {
        return UnsignedShort.of(values[i]);
    }

    public static int storageSize(short[] values) {
        return values.length;
    }

    public static int hashStorage(short[] values) {
        // The hash depends on element values and their order.
        return Arrays.hashCode(values);
    }

    public static boolean isEmptyStorage(short[] values) {
        return values.length == 0;
    }

    public static Iterator<UnsignedShort> iteratorOf(short[] values) {
        return new ShortIterator(values);
    }

    public static final void setElement(short[] values, int i, short s) {
        values[i] = s;
    }

    public static String storageToString(short[] values) {
        return "UShortArray(storage=" + Arrays.toString(values) + ')';
    }

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // Values not boxed as UnsignedShort, such as a plain Short or Integer, are never reported
        // as contained.
        return (obj instanceof UnsignedShort) && containsShort(((UnsignedShort) obj).unbox());
    }

    @Override
    public boolean containsAll(Collection collection) {
        return containsAll(this.storage, collection);
    }

    public boolean equals(Object obj) {
        return equalsStorage(this.storage, obj);
    }

    public boolean containsShort(short s) {
        return storageContains(this.storage, s);
    }

    public int hashCode() {
        return hashStorage(this.storage);
    }

    @Override
    public boolean isEmpty() {
        return isEmptyStorage(this.storage);
    }

    @Override
    public Iterator<UnsignedShort> iterator() {
        return iteratorOf(this.storage);
    }

    public int getSize() {
        return storageSize(this.storage);
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return getSize();
    }

    @Override
    public Object[] toArray() {
        return ArrayConverter.toArray(this);
    }

    public String toString() {
        return storageToString(this.storage);
    }

    public final short[] getStorage() {
        return this.storage;
    }

    @Override
    public Object[] toArray(Object[] array) {
        return ArrayConverter.toArray(this, array);
    }

    public static short[] storageOf(short[] values) {
        return values;
    }
}
