/*
 * Presents an int array as a read-only Collection of khm elements. Static helpers do the work on a
 * raw int[], and the instance methods pass this.storage to them. Mutators throw
 * UnsupportedOperationException, and iteration goes through the nested UIntArrayIterator, which
 * wraps each int with khm. The array is stored without copying, so writes through the caller's
 * reference show up in the collection.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class UIntCollection implements Collection, e7a {
	public final int[] storage;

	public static int sizeOf(int[] arr) {
		return arr.length;
	}

	/**
	 * An empty argument returns true at once. Otherwise the first element that is not a khm, or
	 * whose l() value oq0.O does not find in arr, makes the result false.
	 */
	public static boolean containsAllIn(int[] arr, Collection<khm> elements) {
		Iterable iterable = elements;
		boolean allResult;
		if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
			allResult = true;
		} else {
			Iterator iterator = iterable.iterator();
			loop_label: {
				while (iterator.hasNext()) {
					Object contained = iterator.next();
					Object element = contained;
					if (!(element instanceof khm) || !(oq0.O(arr, ((khm) element).l()))) {
						allResult = false;
						break loop_label;
					}
				}
				allResult = true;
			}
		}
		return allResult;
	}

	public static final void setElement(int[] arr, int index, int value) {
		arr[index] = value;
	}

	public static final int getElement(int[] arr, int index) {
		return khm.h(arr[index]);
	}

	/**
	 * Returns a zero-filled array of the given length; storageOf hands the same array back
	 * unchanged.
	 */
	public static int[] ofSize(int size) {
		return storageOf(new int[size]);
	}

	public static int[] storageOf(int[] arr) {
		return arr;
	}

	/**
	 * For storage {1, 2} this yields UIntArray(storage=[1, 2]).
	 */
	public static String toStringOf(int[] arr) {
		return "UIntArray(storage=" + Arrays.toString(arr) + ")";
	}

	public static int hashStorage(int[] arr) {
		return Arrays.hashCode(arr);
	}

	public static Iterator<khm> iteratorOf(int[] arr) {
		return new UIntArrayIterator(arr);
	}

	/**
	 * Intrinsics.areEqual on two int arrays falls back to array equals, which is identity. Two
	 * collections are therefore equal only when they share the very same array, even though
	 * hashCode hashes the contents.
	 */
	public static boolean equalsStorage(int[] arr, Object other) {
		if (!(other instanceof UIntCollection)) {
			return false;
		}
		if (!Intrinsics.areEqual(arr, ((UIntCollection) other).getStorage())) {
			return false;
		}
		return true;
	}

	public static boolean isEmptyStorage(int[] arr) {
		return arr.length == 0;
	}

	public static boolean storageContains(int[] arr, int element) {
		return oq0.O(arr, element);
	}

	@Override
	public boolean add(Object element) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public boolean addAll(Collection elements) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public boolean isEmpty() {
		return isEmptyStorage(this.storage);
	}

	@Override
	public Iterator<khm> iterator() {
		return iteratorOf(this.storage);
	}

	@Override
	public boolean remove(Object element) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public boolean removeAll(Collection elements) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public boolean retainAll(Collection elements) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public int size() {
		return this.getSize();
	}

	@Override
	public Object[] toArray() {
		return h13.a(this);
	}

	@Override
	public Object[] toArray(Object[] dest) {
		return h13.b(this, dest);
	}

	public int getSize() {
		return sizeOf(this.storage);
	}

	public boolean containsValue(int element) {
		return storageContains(this.storage, element);
	}

	@Override
	public int hashCode() {
		return hashStorage(this.storage);
	}

	@Override
	public String toString() {
		return toStringOf(this.storage);
	}

	public UIntCollection(int[] storageArr) {
		this.storage = storageArr;
	}

	public final int[] getStorage() {
		return this.storage;
	}

	public static final UIntCollection of(int[] array) {
		return new UIntCollection(array);
	}

	/**
	 * Anything that is not a khm, a plain Integer included, is reported absent; a khm is unwrapped
	 * with l() and searched for in storage.
	 */
	@Override
	public final boolean contains(Object element) {
		if (!(element instanceof khm)) {
			return false;
		}
		return this.containsValue(((khm) element).l());
	}

	@Override
	public boolean containsAll(Collection elements) {
		return containsAllIn(this.storage, elements);
	}

	@Override
	public boolean equals(Object other) {
		return equalsStorage(this.storage, other);
	}


	public static final class UIntArrayIterator implements Iterator, e7a {
		public final int[] storage;
		/**
		 * Position of the next element to return; it starts at 0 and stops at storage.length.
		 */
		public int index;

		public UIntArrayIterator(int[] array) {
			this.storage = array;
		}

		@Override
		public boolean hasNext() {
			return index < storage.length;
		}

		@Override
		public Object next() {
			return khm.a(nextValue());
		}

		/**
		 * Each successful call wraps storage[index] with khm.h and advances index. For {7, 9}, the
		 * calls yield the values from 7 and then 9 and leave index at 2, where hasNext turns
		 * false. Past the end, lhm.a receives the index as text and index does not move.
		 */
		public int nextValue() {
			int current = index;
			if (current < storage.length) {
				index = current + 1;
				return khm.h(storage[current]);
			} else {
				lhm.a(String.valueOf(current));
				return 0;
			}
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}
}
