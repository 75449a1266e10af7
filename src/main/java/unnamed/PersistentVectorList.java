/*
 * Immutable list of at most 32 elements kept in one flat array. Each change copies the array into
 * a new instance, or returns this or EMPTY, and no method here writes into buffer, so existing
 * instances can be shared. When a change would pass 32 elements, add_2 and add_3 hand the full
 * 32-slot array and a tail array from kum.c to o2f, and addAll_2 goes through the q2f builder.
 * Index checks go through nxa before any array access.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

public final class PersistentVectorList<E> extends j4<E> implements kc9<E> {
    public final Object[] buffer;
    public static final int BRANCHING_FACTOR = 8;
    /**
     * Shared empty instance, returned by a2, i0 and getEmpty whenever a result has no elements.
     */
    public static final PersistentVectorList EMPTY = new PersistentVectorList(new Object[0]);
    public static final PersistentVectorList.Companion Companion = new PersistentVectorList.Companion((DefaultConstructorMarker) null);

    public PersistentVectorList(Object[] buffer) {
        this.buffer = buffer;
        // The 32-slot limit checked here matches the size() < 32 and <= 32 branches below, which
        // switch to o2f or the builder before a buffer could grow past it.
        oe3.a(buffer.length <= 32);
    }

    public static final PersistentVectorList getEmpty() {
        return EMPTY;
    }

    // Removes the elements matching the predicate, copying the buffer on the first match
    @Override
    public k2f<E> a2(Function1<? super E, Boolean> predicate) {
        // array starts as the original buffer and is replaced by a copy only on the first match,
        // so a list with no match allocates nothing.
        Object[] array = this.buffer;
        int bufferSize = this.size();
        boolean copied = false;
        int i = 0;

        // Example: for [a, b, c, d] with only b matching, the copy is made at i = 1 with
        // bufferSize 1, then c and d are written to slots 1 and 2, leaving bufferSize at 3.
        for (int size = this.size(); i < size; ++i) {
            Object item = this.buffer[i];
            if (predicate.a((E) item).booleanValue()) {
                if (!copied) {
                    array = Arrays.copyOf(this.buffer, this.buffer.length);
                    bufferSize = i;
                    copied = true;
                }
            } else if (copied) {
                array[bufferSize] = item;
                ++bufferSize;
            }
        }

        // In that example 3 differs from size 4 and is not 0, so a new list is built from array
        // and 3. With no match, bufferSize stays equal to size and this is returned; when
        // everything matches, it is 0 and EMPTY is returned.
        if (bufferSize == this.size()) {
            return this;
        } else if (bufferSize == 0) {
            return EMPTY;
        } else {
            array = mq0.t(array, 0, bufferSize);
            return new PersistentVectorList<>(array);
        }
    }

    @Override
    public k2f<E> add_2(int index, E element) {
        nxa.b(index, size());
        // Inserting at the end is the same as appending, so it reuses add_3.
        if (index == size()) {
            return add_3(element);
        } else if (size() < 32) {
            Object[] array = newBuffer(size() + 1);
            mq0.r(this.buffer, array, 0, 0, index, 6, null);
            mq0.m(this.buffer, array, index + 1, index, size());
            array[index] = element;
            return new PersistentVectorList<>(array);
        } else {
            // At 32 elements the copy keeps 32 slots, and the element formerly at slot 31 no
            // longer fits. It becomes the start of the tail given to o2f, along with size()+1,
            // which is 33 here.
            Object[] array = Arrays.copyOf(this.buffer, this.buffer.length);
            mq0.m(this.buffer, array, index + 1, index, size() - 1);
            array[index] = element;
            Object[] tail = kum.c(this.buffer[31]);
            return new o2f<>(array, tail, size() + 1, 0);
        }
    }

    @Override
    public k2f<E> add_3(E element) {
        if (size() < 32) {
            Object[] array = Arrays.copyOf(this.buffer, size() + 1);
            array[size()] = element;
            return new PersistentVectorList<>(array);
        } else {
            // The new element alone starts the tail, and the existing 32-slot buffer is passed
            // without copying.
            Object[] tail = kum.c(element);
            return new o2f<>(this.buffer, tail, size() + 1, 0);
        }
    }

    @Override
    public k2f<E> addAll_2(Collection<? extends E> elements) {
        // The array is sized from elements.size(), so the collection's iterator must yield exactly
        // that many items.
        if (this.size() + elements.size() <= 32) {
            Object[] array = Arrays.copyOf(this.buffer, this.size() + elements.size());
            int bufferSize = this.size();
            Iterator<? extends E> iterator = elements.iterator();

            while (iterator.hasNext()) {
                array[bufferSize] = iterator.next();
                ++bufferSize;
            }

            return new PersistentVectorList<>(array);
        } else {
            // Past 32 elements, the builder seeded with this list takes over.
            k2f.a<E> builder = builder();
            builder.addAll(elements);
            return builder.build();
        }
    }

    @Override
    public k2f.a<E> builder() {
        return new q2f<>(this, null, this.buffer, 0);
    }

    @Override
    public int f() {
        return this.buffer.length;
    }

    @Override
    public E get(int index) {
        nxa.a(index, size());
        return (E) this.buffer[index];
    }

    @Override
    public k2f<E> i0(int index) {
        nxa.a(index, size());
        // Removing the only element returns the shared EMPTY rather than a zero-length array.
        if (size() == 1) {
            return EMPTY;
        } else {
            Object[] array = Arrays.copyOf(this.buffer, size() - 1);
            mq0.m(this.buffer, array, index, index + 1, size());
            return new PersistentVectorList<>(array);
        }
    }

    @Override
    public k2f<E> set_2(int index, E element) {
        nxa.a(index, size());
        // Copies the whole buffer even to change one slot, leaving this list unchanged.
        Object[] array = Arrays.copyOf(this.buffer, this.buffer.length);
        array[index] = element;
        return new PersistentVectorList<>(array);
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        nxa.b(index, size());
        return new az1<>(this.buffer, index, size());
    }

    @Override
    public int indexOf(Object element) {
        return oq0.k0(this.buffer, element);
    }

    @Override
    public int lastIndexOf(Object element) {
        return oq0.s0(this.buffer, element);
    }

    public final Object[] newBuffer(int indexSize) {
        // A new array of the given length, with every slot null until add_2 fills it.
        Object[] array = new Object[indexSize];
        return array;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PersistentVectorList getEmptyList() {
            return PersistentVectorList.getEmpty();
        }
    }
}
