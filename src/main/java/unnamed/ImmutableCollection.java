/*
 * Base for read-only collections. Every mutator inherited from Collection throws
 * UnsupportedOperationException, and subclasses supply contains, iterator and isPartialView.
 * copyIntoArray and toArray fill arrays by walking the iterator, and toArray can instead copy
 * straight from a backing array that a subclass exposes through internalArray and its start and
 * end bounds. The nested Builder and ArrayBuilder collect elements into a growable array sized by
 * expandedCapacity. Streams, spliterators, forEach and removeIf are routed to library
 * default-method helpers.
 */
package unnamed;

import j$.lang.Iterable$_CC;
import java.util.Collection;
import java.util.Collection$_CC;
import java.util.Spliterator$Wrapper;
import java.util.Spliterators;
import java.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import com.google.common.collect.ImmutableList;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable, Collection {
    /**
     * Shared zero-length array that toArray() passes so toArray(T[]) returns an Object array of
     * exactly size() elements.
     */
    public static final Object[] EMPTY_ARRAY;

    /**
     * Holds elements in contents[0, size); size is always the next free slot.
     */
    public static abstract class ArrayBuilder<E> extends Builder<E> {
        /**
         * When true, the next ensureRoomFor reallocates contents even if it is already large
         * enough, then clears the flag.
         */
        public boolean forceCopy;
        public Object[] contents;
        public int size = 0;

        public ArrayBuilder(int initialCapacity) {
            CollectionChecks.b(initialCapacity, "initialCapacity");
            this.contents = new Object[initialCapacity];
        }

        public final void addAllUnsafe(Object[] elements, int count) {
            ArraySupport.c(elements, count);
            ensureRoomFor(count);
            // Copies count elements after the current tail; the ensureRoomFor call above
            // guarantees the destination fits.
            System.arraycopy(elements, 0, this.contents, this.size, count);
            this.size += count;
        }

        public final void ensureRoomFor(int extra) {
            Object[] oldArray = this.contents;
            int oldCapacity = oldArray.length;
            // Example: capacity 4, size 4 and extra 1 give newCapacity 7, which is 4 + 2 + 1.
            int newCapacity = Builder.expandedCapacity(oldCapacity, this.size + extra);
            if (newCapacity > oldArray.length || this.forceCopy) {
                this.contents = Arrays.copyOf(this.contents, newCapacity);
                this.forceCopy = false;
            }
        }

        public ArrayBuilder<E> addElement(E element) {
            ObjectChecks.k(element);
            // Growth must happen before writing contents[size], or a full array would throw
            // ArrayIndexOutOfBoundsException.
            ensureRoomFor(1);
            Object[] contents = this.contents;
            int index = this.size;
            contents[index] = element;
            this.size = index + 1;
            return this;
        }

        @Override
        public Builder<E> addAll(Iterable<? extends E> iterable) {
            if (iterable instanceof java.util.Collection) {
                java.util.Collection<?> collection = (java.util.Collection) iterable;
                // Reserves room for the whole collection once instead of growing per element.
                ensureRoomFor(collection.size());
                if (collection instanceof ImmutableCollection) {
                    // copyIntoArray returns the index just past the last element it wrote, which
                    // becomes the new size.
                    this.size = ((ImmutableCollection) collection).copyIntoArray(this.contents, this.size);
                    return this;
                }
            }
            // Other iterables fall back to Builder.addAll, which calls add once per element.
            super.addAll(iterable);
            return this;
        }

        public Builder<E> addAll(E... elements) {
            // A varargs array is appended with a single arraycopy.
            addAllUnsafe(elements, elements.length);
            return this;
        }
    }

    public static abstract class Builder<E> {
        /**
         * Returns oldCapacity when it already holds minCapacity. Otherwise it grows to 1.5 times
         * plus one, or to a power of two at least minCapacity when that falls short. A negative
         * minCapacity means the size sum overflowed; this is reported through ErrorReporter.a and
         * then 0 is returned.
         */
        public static int expandedCapacity(int oldCapacity, int minCapacity) {
            if (minCapacity < 0) {
                ErrorReporter.a("cannot store more than Integer.MAX_VALUE elements");
                return 0;
            }
            if (minCapacity <= oldCapacity) {
                return oldCapacity;
            }
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                // Example: old 4 and min 20 give 7, which is too small; highestOneBit(19) is 16,
                // shifted to 32.
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            // A shift that overflows to a negative value is clamped to Integer.MAX_VALUE.
            return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
        }

        public abstract Builder<E> add(E element);

        /**
         * Generic path that adds elements in iteration order through the subclass add.
         */
        public Builder<E> addAll(Iterable<? extends E> iterable) {
            Iterator<? extends E> it = iterable.iterator();
            while (it.hasNext()) {
                add(it.next());
            }
            return this;
        }
    }

    static {
        Object[] empty = new Object[0];
        EMPTY_ARRAY = empty;
    }

    /**
     * An empty collection maps to ImmutableList.w(). Otherwise the elements are snapshotted with
     * toArray and passed to ImmutableList.l.
     */
    public ImmutableList<E> asImmutableList() {
        if (isEmpty()) {
            return ImmutableList.w();
        }
        return ImmutableList.l(toArray());
    }

    public abstract boolean isPartialView();

    /**
     * This and each other mutator always throw, so contents cannot change through the Collection
     * API.
     */
    @Override
    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(java.util.Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes elements in iteration order starting at offset and returns the next free index; dst
     * needs size() free slots from offset.
     */
    public int copyIntoArray(Object[] dst, int offset) {
        UnmodifiableIterator<E> it = iterator();
        while (it.hasNext()) {
            dst[offset] = it.next();
            offset++;
        }
        return offset;
    }

    @Override
    public void forEach(Consumer consumer) {
        Iterable$_CC.$default$forEach(this, consumer);
    }

    /**
     * A null return tells toArray there is no backing array. A subclass that returns one must also
     * override the start and end bounds, which otherwise throw.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    @Override
    public java.util.stream.Stream parallelStream() {
        return Stream$Wrapper.convert(parallelStream_2());
    }

    @Override
    @Deprecated
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(java.util.Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeIf(Predicate predicate) {
        return Collection$_CC.$default$removeIf(this, predicate);
    }

    @Override
    @Deprecated
    public final boolean retainAll(java.util.Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Spliterator spliterator() {
        return Spliterator$Wrapper.convert(spliterator_2());
    }

    @Override
    public java.util.stream.Stream stream() {
        return Stream$Wrapper.convert(stream_2());
    }

    @Override
    public final <T> T[] toArray(T[] other) {
        ObjectChecks.k(other);
        int size = size();
        Object[] result;
        // For an undersized array, the elements are copied from the backing range when one exists;
        // otherwise ArraySupport.d supplies a new array of length size.
        if (other.length < size) {
            result = internalArray();
            if (result != null) {
                return ArrayCopier.copyRange(result, internalArrayStart(), internalArrayEnd(), other);
            }
            result = ArraySupport.d(other, size);
        } else {
            result = other;
            // As the Collection.toArray contract requires, a larger array gets null just past the
            // last element.
            if (other.length > size) {
                result[size] = null;
            }
        }
        copyIntoArray(result, 0);
        return (T[]) result;
    }

    @Override
    public java.util.stream.Stream parallelStream_2() {
        return Collection$_CC.$default$parallelStream(this);
    }

    @Override
    public java.util.Spliterator<E> spliterator_2() {
        return Spliterators.spliterator(this, 1296);
    }

    @Override
    public java.util.stream.Stream stream_2() {
        return Collection$_CC.$default$stream(this);
    }

    @Override
    public final Object[] toArray() {
        // For an empty collection this returns the shared EMPTY_ARRAY itself; any other size gets
        // a fresh Object array.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public Object[] toArray(IntFunction intFunction) {
        return Collection$_CC.$default$toArray(this, intFunction);
    }

    @Override
    public abstract boolean contains(Object obj);

    @Override
    public abstract UnmodifiableIterator<E> iterator();
}
