/*
 * A growable list of primitive ints, stored in the first size slots of values, with both boxed
 * List<Integer> methods and int methods such as getInt, addInt, setInt and insert. Boxed calls
 * forward to the int versions. Mutators call ensureMutable before changing anything, so an
 * instance built with isMutable false, such as the shared EMPTY, goes through that check first.
 * When the array is full it grows to size * 3 / 2 + 1 slots.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList2 extends MutabilityCheckedList<Integer> implements ListInternals.IntList, RandomAccess, PrimitiveCollection {

    /**
     * The same zero-length instance, built with isMutable false, is returned by every empty()
     * call.
     */
    public static final IntArrayList2 EMPTY = new IntArrayList2(new int[0], 0, false);

    public static IntArrayList2 empty() {
        return EMPTY;
    }

    /**
     * The backing store for the list.
     */
    public int[] values;

    /**
     * The size of the list distinct from the length of the array. That is to say, it is the number
     * of elements set in the list.
     */
    public int size;

    /**
     * Constructs a new mutable {@code IntArrayList2} with default capacity.
     */
    public IntArrayList2() {
        this(new int[10], 0, true);
    }

    /**
     * Constructs a new {@code IntArrayList2} using {@code values} for its internal array
     * with {@code size} values set as the current size and with the specified mutability.
     */
    public IntArrayList2(int[] values, int size, boolean isMutable) {
        // The array is stored as given, not copied, so the caller and this list share its
        // contents; size must not exceed values.length.
        super(isMutable);
        this.values = values;
        this.size = size;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            IndexErrors.raise("toIndex < fromIndex");
            return;
        }

        // Elements from toIndex up to size slide down to fromIndex. For size 5, fromIndex 1 and
        // toIndex 3, two elements move from index 3 to index 1 and size becomes 3. Slots past the
        // new size keep their old values but are outside the list.
        System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntArrayList2)) {
            // Other List types fall back to the superclass comparison. Two IntArrayList2 instances
            // compare only their first size ints, so different capacities still count as equal.
            return super.equals(o);
        }

        IntArrayList2 other = (IntArrayList2) o;
        if (size != other.size) {
            return false;
        }

        final int[] arr = other.values;
        for (int i = 0; i < size; i++) {
            if (values[i] != arr[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Same formula as List.hashCode with each element's hash equal to its value, so it
            // agrees with equality against other lists. For [1, 2]: 31 * 1 + 1 = 32, then 31 * 32
            // + 2 = 994.
            result = (31 * result) + values[i];
        }
        return result;
    }

    @Override
    public ListInternals.IntList copyWithCapacity(int size) {
        if (size < this.size) {
            ArgumentErrors.raise();
            return null;
        }
        // The copy's array has the requested length, with slots past this.size set to zero, and
        // the copy is always mutable. For example, 3 elements copied with capacity 10 give a
        // 10-slot array holding 3 elements.
        return new IntArrayList2(Arrays.copyOf(values, size), this.size, true);
    }

    @Override
    public int getInt(int index) {
        ensureIndexInRange(index);
        return values[index];
    }

    @Override
    public int indexOf(Object element) {
        // null and any non-Integer are never found, so indexOf returns -1 and contains returns
        // false.
        if (!(element instanceof Integer)) {
            return -1;
        }
        int unboxedElement = (Integer) element;
        int n = size();
        for (int i = 0; i < n; i++) {
            if (values[i] == unboxedElement) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean addAll(Collection<? extends Integer> collection) {
        ensureMutable();
        ListInternals.checkNotNull(collection);

        if (!(collection instanceof IntArrayList2)) {
            return super.addAll(collection);
        }

        IntArrayList2 list = (IntArrayList2) collection;
        if (list.size == 0) {
            return false;
        }

        // Integer.MAX_VALUE - size cannot overflow, unlike size + list.size, so the limit is
        // tested before the sum is formed.
        int overflow = Integer.MAX_VALUE - size;
        if (overflow < list.size) {
            // We can't actually represent a list this large.
            throw new OutOfMemoryError();
        }

        int newSize = size + list.size;
        if (newSize > values.length) {
            // This grows to exactly newSize, without the 1.5x slack that addInt and insert add.
            values = Arrays.copyOf(values, newSize);
        }

        System.arraycopy(list.values, 0, values, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    @Override
    public void addInt(int element) {
        ensureMutable();
        // Growth happens only when the array is full. The + 1 lets a zero-length array grow to one
        // slot, and a 10-slot array grows to 16.
        if (size == values.length) {
            // Resize to 1.5x the size
            int length = size * 3 / 2 + 1;
            int[] result = new int[length];
            System.arraycopy(values, 0, result, 0, size);
            values = result;
        }
        values[size++] = element;
    }

    @Override
    public boolean add(Integer element) {
        addInt(element);
        return true;
    }

    @Override
    public void add(int index, Integer element) {
        insert(index, element);
    }

    public final void insert(int index, int element) {
        ensureMutable();

        // index equal to size is allowed and appends at the end.
        if (index < 0 || index > size) {
            IndexErrors.raise(createIndexMessage(index));
            return;
        }

        if (size < values.length) {
            // Shift everything over to make room
            System.arraycopy(values, index, values, index + 1, size - index);
        } else {
            // Resize to 1.5x the size
            int length = (size * 3 / 2) + 1;
            // The slot at index is left open while copying. Inserting at 1 into a full 4-slot
            // array a, b, c, d makes a 7-slot array a, _, b, c, d, and the gap is then filled.
            int[] result = new int[length];

            // Copy the elements to the left of the index
            System.arraycopy(values, 0, result, 0, index);

            // Copy the elements to the right of the index
            System.arraycopy(values, index, result, index + 1, size - index);
            values = result;
        }

        values[index] = element;
        size++;
        modCount++;
    }

    @Override
    public Integer get(int index) {
        return getInt(index);
    }

    @Override
    public Integer remove(int index) {
        ensureMutable();
        ensureIndexInRange(index);
        int value = values[index];
        // No shift is needed when removing the last element, since nothing follows it.
        if (index < size - 1) {
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public Integer set(int index, Integer element) {
        return setInt(index, element);
    }

    public int setInt(int index, int element) {
        ensureMutable();
        ensureIndexInRange(index);
        int previousValue = values[index];
        values[index] = element;
        return previousValue;
    }

    private String createIndexMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }

    private void ensureIndexInRange(int index) {
        // Slots past size still exist in the array, but reads there are rejected, so values left
        // over from removals are never returned.
        if (index < 0 || index >= size) {
            IndexErrors.raise(createIndexMessage(index));
        }
    }
}
