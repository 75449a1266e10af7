/*
 * Array-backed list whose size is tracked apart from the array length, with the slots past size
 * unused. Each add, set and remove calls the inherited a() before changing anything and increments
 * modCount, and growth follows newCapacity. EMPTY_LIST is a shared instance built with the mutable
 * flag false, and O copies the contents into a new mutable list of a chosen capacity.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtoArrayList
extends k4p
implements RandomAccess {
    public static final Object[] EMPTY_ELEMENTS = new Object[0];
    public static final ProtoArrayList EMPTY_LIST;
    public Object[] elements;
    public int size;

    public static ProtoArrayList emptyList() {
        return EMPTY_LIST;
    }

    public ProtoArrayList(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.size = size;
    }

    /**
     * Returns a mutable copy with the given capacity; a capacity below size goes to
     * ThrowHelper.fail. Capacity 0 reuses EMPTY_ELEMENTS.
     */
    @Override
    public final ProtobufList O(int capacity) {
        // Example: size 3 and capacity 8 copy into a length-8 array that keeps size 3. Capacity 0
        // gets past this check only when size is 0.
        if (capacity >= this.size) {
            Object[] newElements = capacity == 0 ? EMPTY_ELEMENTS : Arrays.copyOf(this.elements, capacity);
            return new ProtoArrayList(newElements, this.size, true);
        }
        ThrowHelper.fail();
        return null;
    }

    @Override
    public void add(int index, Object object) {
        Object[] array;
        this.a();
        // An index equal to size is allowed and inserts at the end; anything outside 0 to size
        // goes to ms9.a.
        if (index < 0 || index > this.size) {
            ms9.a(this.makeOutOfBoundsMessage(index));
            return;
        }
        int next = index + 1;
        // With spare room, the tail shifts right by one in place. When the array is full, a grown
        // array is filled around the gap: for example, length 10 grows to 16, elements before
        // index are copied as they are, and the rest land one slot later.
        if (this.size < (array = this.elements).length) {
            System.arraycopy(array, index, array, next, this.size - index);
        } else {
            array = new Object[ProtoArrayList.newCapacity(array.length)];
            System.arraycopy(this.elements, 0, array, 0, index);
            System.arraycopy(this.elements, index, array, next, this.size - index);
            this.elements = array;
        }
        this.elements[index] = object;
        ++this.size;
        ++this.modCount;
    }

    public void ensureCapacity(int minCapacity) {
        int capacity = this.elements.length;
        if (minCapacity <= capacity) {
            return;
        }
        if (capacity == 0) {
            // An empty array jumps straight to at least 10. Otherwise capacity steps through
            // newCapacity until it is large enough, e.g. 10 to 16 to 25 for minCapacity 20.
            this.elements = new Object[Math.max(minCapacity, 10)];
        } else {
            for (; capacity < minCapacity; capacity = ProtoArrayList.newCapacity(capacity)) {
            }
            this.elements = Arrays.copyOf(this.elements, capacity);
        }
    }

    @Override
    public Object get(int index) {
        this.checkIndex(index);
        return this.elements[index];
    }

    @Override
    public Object remove(int index) {
        this.a();
        this.checkIndex(index);
        Object[] array = this.elements;
        Object object = array[index];
        int currentSize = this.size;
        // Removing the last element needs no shift; otherwise the later elements move left by one.
        if (index < currentSize - 1) {
            System.arraycopy(array, index + 1, array, index, currentSize - index - 1);
        }
        --this.size;
        ++this.modCount;
        return object;
    }

    @Override
    public Object set(int index, Object object) {
        this.a();
        this.checkIndex(index);
        Object[] array = this.elements;
        Object previous = array[index];
        array[index] = object;
        ++this.modCount;
        return previous;
    }

    private static int newCapacity(int capacity) {
        // Grows by half plus one, never below 10: 0 gives 10, 10 gives 16 and 16 gives 25.
        return Math.max(capacity * 3 / 2 + 1, 10);
    }

    @Override
    public boolean add(Object object) {
        this.a();
        int currentSize = this.size;
        Object[] array = this.elements;
        int length = array.length;
        // The array is grown before the store only when it is exactly full.
        if (currentSize == length) {
            this.elements = Arrays.copyOf(this.elements, ProtoArrayList.newCapacity(length));
        }
        array = this.elements;
        ++this.modCount;
        int index = this.size;
        this.size = index + 1;
        array[index] = object;
        return true;
    }

    private void checkIndex(int index) {
        // Valid indices run from 0 to size minus 1, whatever the array length.
        if (index < 0 || index >= this.size) {
            ms9.a(this.makeOutOfBoundsMessage(index));
        }
    }

    private String makeOutOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + this.size;
    }

    @Override
    public int size() {
        return this.size;
    }

    static {
        EMPTY_LIST = new ProtoArrayList(EMPTY_ELEMENTS, 0, false);
    }
}
