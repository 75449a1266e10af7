package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Min-heap ordered by compareTo. Each node records its heap and index, so remove(node) needs no
 * search. Size sits in a volatile field, so size() and isEmpty() read it without locking; insert,
 * remove, poll and peekSynchronized lock on this.
 */
public class IndexedHeap<T extends HeapNode & Comparable<? super T>> {

    private volatile int _size$volatile;
    public static final AtomicIntegerFieldUpdater
            SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            IndexedHeap.class, "_size$volatile");

    /**
     * Heap's representation is an dynamic array of HeapNodes
     */
    public T[] heap;
    
    public final synchronized void insert(T node) {
        node.setHeap(this);
        final T[] memory = ensureCapacity();
        // The new node takes the slot just past the current last one, then sifts up toward the
        // root.
        final int index = size();
        setSize(index + 1);
        memory[index] = node;
        node.setIndex(index);
        siftUp(index);
    }

    /**
     * Retrieves the root element without removing it
     *
     * @return the root element
     */
    public final T peek() {
        // Null when nothing was ever inserted, and also after the last removal, since removed
        // slots are cleared.
        return heap != null ? heap[0] : null;
    }

    public static final AtomicIntegerFieldUpdater getSizeUpdater() {
        return SIZE_UPDATER;
    }

    /**
     * Current size of the heap
     */
    public final int size() {
        return getSizeUpdater().get(this);
    }

    /**
     * Is this heap empty
     */
    public final boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Synchronized version of the peek method
     *
     * @return the root element
     */
    public final T peekSynchronized() {
        synchronized (this) {
            return peek();
        }
    }

    /**
     * Retrieves the current capacity of the heap
     * and if needed extends the heap
     *
     * @return memory area of the heap
     */
    public final T[] ensureCapacity() {
        if (heap == null) {
            // create a new one when heap is empty
            return heap = (T[]) new HeapNode[4];
        }

        final int nodes = size();
        // check whether the length of the heap's memory has the same length as the number of its nodes or not?
        if (nodes >= heap.length) {
            // extend the heap's memory size
            heap = Arrays.copyOf(heap, nodes * 2);
        }
        return heap;
    }

    /**
     * Removes a node from the heap
     *
     * @param node node to be removed
     * @return {@code true} if the node has been removed and {@code false} otherwise
     */
    public final boolean remove(T node) {
        synchronized (this) {
            // A removed node has no heap, so removing it a second time returns false.
            if (node.getHeap() == null) return false;
            removeAt(node.getIndex());
            return true;
        }
    }

    /**
     * Removes the node from the specified index in the heap
     * and reorders its elements
     *
     * @param index index of the node to remove from the heap
     * @return the removed node from the heap
     */
    public final T removeAt(int index) {
        // Precondition: 0 <= index < size. The last node moves into the hole and may be smaller
        // than the hole's parent, hence sifting up or down. Example: size 5 and index 1 swap slots
        // 1 and 4, and the node left in slot 4 is returned.
        final T[] memory = heap;
        setSize(size() - 1);
        if (index < size()) {
            swap(index, size());
            int parentIndex;
            // if it does not have a parent or is not smaller than its parent then sift down,
            // otherwise sift up
            if (index <= 0
                    || memory[index].compareTo(memory[parentIndex = (index - 1) / 2]) >= 0) {
                siftDown(index);
            } else {
                swap(index, parentIndex);
                siftUp(parentIndex);
            }
        }
        T node = memory[size()];
        // Detached nodes get heap null and index -1.
        node.setHeap(null);
        node.setIndex(-1);
        memory[size()] = null;
        return node;
    }

    /**
     * Removes the root element from the heap
     * and reorders its elements
     *
     * @return the removed root element
     */
    public final T poll() {
        synchronized (this) {
            return size() > 0 ? removeAt(0) : null;
        }
    }

    /**
     * Sets the current heap size to the given value
     *
     */
    public final void setSize(int val) {
        getSizeUpdater().set(this, val);
    }

    /**
     * Re-Shape the heap by using the sift-down algorithm
     * which leads to a so-called min-Heap
     *
     * @param index of the node with is going to be sifted down
     */
    public final void siftDown(int index) {
        int current, temp, leftBranch;
        T[] memory = this.heap;

        while ((leftBranch = 2 * index + 1) < size()) {
            // Picks the smaller child so the parent stays no larger than both.
            if (leftBranch + 1 < size() &&
                    memory[leftBranch + 1].compareTo(memory[leftBranch]) < 0) {
                current = leftBranch + 1;
            } else {
                current = leftBranch;
            }

            if (memory[index].compareTo(memory[current]) > 0) {
                swap(index, current);
                temp = index;
                index = current;
                current = temp;
            } else {
                break;
            }
        }
    }


    /**
     * Re-Shape the heap by using the sift-up algorithm which leads to a
     * so-called min-Heap
     *
     * @param index of the node with is going to be sifted up
     */
    public final void siftUp(int index) {
        while (index > 0) {
            int parent;
            T[] memory = this.heap;

            parent = (index - 1) / 2;
            if (memory[parent].compareTo(memory[index]) > 0) {
                swap(index, parent);
                index = parent;
            } else {
                break;
            }
        }
    }

    /**
     * Swaps two nodes in memory
     */
    public final void swap(int i, int j) {
        final T[] memory = this.heap;
        final T temp = memory[i];
        final T temp2 = memory[j];
        memory[i] = temp2;
        memory[j] = temp;

        // Both stored indices must follow the swap, or remove(node) would hit the wrong slot.
        temp2.setIndex(i);
        temp.setIndex(j);
    }

}
