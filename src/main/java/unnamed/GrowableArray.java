/*
 * Append-only list of non-null i0 elements over a backing array that grows by about half when
 * full. toArray copies the live elements. toArrayUnsafe may hand out the backing array itself and
 * sets elementsShared, which makes the next add copy into a new array. Any empty result is the
 * single shared EMPTY array.
 */
package unnamed;

public class GrowableArray
{
    public static final i0[] EMPTY = new i0[0];

    public static i0[] copyOf(i0[] src)
    {
        // Zero-length input returns the shared EMPTY array instead of a clone.
        return src.length < 1 ? EMPTY : (i0[]) src.clone();
    }

    public i0[] elements;
    public int size;
    public boolean elementsShared;

    public GrowableArray()
    {
        this(10);
    }

    public GrowableArray(int capacity)
    {
        if (capacity < 0)
        {
            Preconditions4.fail("'initialCapacity' must not be negative");
        }

        this.elements = (capacity == 0) ? EMPTY : new i0[capacity];
        this.size = 0;
        this.elementsShared = false;
    }

    public void add(i0 element)
    {
        if (element == null)
        {
            // A null element is reported through Preconditions3 and, if that call returns, dropped
            // without changing size.
            Preconditions3.checkNotNull("'element' cannot be null");
            return;
        }

        int past = elements.length;
        int future = size + 1;
        // a shared backing array must be copied before it is written to
        if (future > past | elementsShared)
        {
            grow(future);
        }
        elements[size] = element;
        size = future;
    }

    public i0 get(int index)
    {
        // Only the upper bound is checked here; a negative index reaches the array access, which
        // throws its own exception.
        if (index >= size)
        {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + size);
        }
        return elements[index];
    }

    public int size()
    {
        return size;
    }

    public i0[] toArray()
    {
        int count = size;
        if (count == 0)
        {
            return EMPTY;
        }
        i0[] copy = new i0[count];
        System.arraycopy(elements, 0, copy, 0, count);
        return copy;
    }

    public i0[] toArrayUnsafe()
    {
        int count = size;
        if (count == 0)
        {
            return EMPTY;
        }
        i0[] elements = this.elements;
        if (elements.length == count)
        {
            // Only an exactly full array is handed out; a partly filled one is trimmed into a new
            // copy instead.
            this.elementsShared = true;
            return elements;
        }
        i0[] copy = new i0[count];
        System.arraycopy(elements, 0, copy, 0, count);
        return copy;
    }

    public final void grow(int minCapacity)
    {
        int oldCapacity = elements.length;
        // Example: a full capacity of 10 and an add needing 11 gives max(10, 11 + 5) = 16.
        // Math.max never lets the capacity shrink.
        int newCapacity = Math.max(oldCapacity, minCapacity + (minCapacity >> 1));
        i0[] copy = new i0[newCapacity];
        System.arraycopy(elements, 0, copy, 0, size);
        elements = copy;
        elementsShared = false;
    }
}
