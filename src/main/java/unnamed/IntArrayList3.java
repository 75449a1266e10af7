/*
 * Growable list of primitive ints backed by an int array and exposed as a List<Integer> through
 * AbstractPrimitiveList. Only the first size slots of elements are live. The boxed get, set and
 * add methods delegate to getInt, setInt, appendInt and insertAt. Every mutating method calls
 * ensureMutable first, and EMPTY is built with isMutable false.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList3 extends AbstractPrimitiveList<Integer> implements TypeUtil.IntList, RandomAccess, Sized {
    /**
     * Shared instance with a zero-length array, built as not mutable.
     */
    public static final IntArrayList3 EMPTY = new IntArrayList3(new int[0], 0, false);
    /**
     * Backing array. Slots at size and beyond are not list elements and may keep old values after
     * removals.
     */
    public int[] elements;
    public int size;

    /**
     * Starts with capacity 10 and no elements.
     */
    public IntArrayList3() {
        this(new int[10], 0, true);
    }

    /**
     * Uses the given array directly; size must not exceed its length.
     */
    public IntArrayList3(int[] elements, int size, boolean isMutable) {
        super(isMutable);
        this.elements = elements;
        this.size = size;
    }

    private void checkIndex(int index) {
        // Valid indices run from 0 to size - 1.
        if (index < 0 || index >= this.size) {
            ThrowHelpersKt.throwIndexOutOfBounds(outOfBoundsMessage(index));
        }
    }

    private String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + this.size;
    }

    @Override
    public boolean addAll(Collection<? extends Integer> collection) {
        ensureMutable();
        TypeUtil.checkNotNull(collection);
        // Only another IntArrayList3 takes the array-copy path; other collections go through the
        // superclass.
        if (!(collection instanceof IntArrayList3)) {
            return super.addAll(collection);
        }
        IntArrayList3 other = (IntArrayList3) collection;
        int length2 = other.size;
        if (length2 == 0) {
            return false;
        }
        int i = this.size;
        // Stops the new size from overflowing int. For example, size Integer.MAX_VALUE - 1 plus 2
        // would wrap to a negative number.
        if (Integer.MAX_VALUE - i < length2) {
            throw new OutOfMemoryError();
        }
        int newLength = i + length2;
        int[] elements = this.elements;
        // Grows to exactly the needed length, not by a factor. For example, size 3 plus 2 with
        // capacity 4 gives a 5-slot array.
        if (newLength > elements.length) {
            int[] initArray = Arrays.copyOf(elements, newLength);
            this.elements = initArray;
        }
        // length2 was read before size changes, so adding the list to itself copies its original
        // elements once.
        System.arraycopy(other.elements, 0, this.elements, this.size, other.size);
        this.size = newLength;
        this.modCount++;
        return true;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Arguments of other types fall back to the superclass comparison.
        if (!(o instanceof IntArrayList3)) {
            return super.equals(o);
        }
        IntArrayList3 other = (IntArrayList3) o;
        if (this.size != other.size) {
            return false;
        }
        int[] buffer = other.elements;
        int i = 0;
        while (true) {
            int index = i;
            int limit = this.size;
            if (index >= limit) {
                return true;
            }
            if (this.elements[index] != buffer[index]) {
                return false;
            }
            i = index + 1;
        }
    }

    @Override
    public void add(int index, Integer element) {
        insertAt(index, element.intValue());
    }

    @Override
    public boolean add(Integer element) {
        appendInt(element.intValue());
        return true;
    }

    public int getInt(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    public final void insertAt(int index, int element) {
        ensureMutable();
        // index may equal size, which appends.
        if (index < 0 || index > this.size) {
            ThrowHelpersKt.throwIndexOutOfBounds(outOfBoundsMessage(index));
            return;
        }
        // With spare capacity the tail shifts right in place. Otherwise the elements are copied
        // into the new array in two pieces, leaving a gap at index.
        if (this.size < this.elements.length) {
            System.arraycopy(this.elements, index, this.elements, index + 1, this.size - index);
        } else {
            // The new capacity is size * 3 / 2 + 1, so 10 becomes 16. The +1 lets a zero-length
            // array grow to 1.
            int[] newElements = new int[((this.size * 3) / 2) + 1];
            System.arraycopy(this.elements, 0, newElements, 0, index);
            System.arraycopy(this.elements, index, newElements, index + 1, this.size - index);
            this.elements = newElements;
        }
        this.elements[index] = element;
        this.size++;
        this.modCount++;
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            // Same 31-based formula as List.hashCode over Integer values, so a list equal through
            // either equals path hashes alike.
            result = (result * 31) + this.elements[i];
        }
        return result;
    }

    @Override
    public int indexOf(Object element) {
        // Non-Integer arguments, such as a Long with the same value, are never found.
        if (!(element instanceof Integer)) {
            return -1;
        }
        int value = ((Number) element).intValue();
        int size = size();
        for (int i = 0; i < size; i++) {
            if (this.elements[i] == value) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Integer get(int index) {
        return Integer.valueOf(getInt(index));
    }

    @Override
    public TypeUtil.IntList mutableCopyWithCapacity(int capacity) {
        // A capacity below size calls ThrowHelper.fail(). The extra slots from Arrays.copyOf are
        // zero and lie beyond size.
        if (capacity < this.size) {
            ThrowHelper.fail();
            return null;
        }
        return new IntArrayList3(Arrays.copyOf(this.elements, capacity), this.size, true);
    }

    @Override
    public Integer remove(int index) {
        ensureMutable();
        checkIndex(index);
        int result = this.elements[index];
        // Removing the last element needs no shift.
        if (index < this.size - 1) {
            System.arraycopy(this.elements, index + 1, this.elements, index, (this.size - index) - 1);
        }
        this.size--;
        this.modCount++;
        return Integer.valueOf(result);
    }

    @Override
    public Integer set(int index, Integer element) {
        return Integer.valueOf(setInt(index, element.intValue()));
    }

    public int setInt(int index, int element) {
        ensureMutable();
        checkIndex(index);
        // Replaces the value in place, leaving size and modCount unchanged, and returns the old
        // value.
        int[] array = this.elements;
        int previousValue = array[index];
        array[index] = element;
        return previousValue;
    }

    public void appendInt(int element) {
        ensureMutable();
        // Uses the same growth rule as insertAt, and only when the array is full.
        if (this.size == this.elements.length) {
            int[] newElements = new int[((this.size * 3) / 2) + 1];
            System.arraycopy(this.elements, 0, newElements, 0, this.size);
            this.elements = newElements;
        }
        int[] array = this.elements;
        int i = this.size;
        this.size = i + 1;
        array[i] = element;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        // Elements from toIndex onward move down to fromIndex. For example, with size 5, the range
        // 1 to 3 copies slots 3 and 4 to 1 and 2, leaving size 3.
        if (toIndex >= fromIndex) {
            System.arraycopy(this.elements, toIndex, this.elements, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount++;
            return;
        }
        ThrowHelpersKt.throwIndexOutOfBounds("toIndex < fromIndex");
    }

    @Override
    public int size() {
        return this.size;
    }
}
