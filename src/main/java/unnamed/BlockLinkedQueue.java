package unnamed;

/**
 * Append-only sequence stored in blocks of blockSize elements. The extra slot of each block links
 * to the next block. A null slot ends iteration, so a null element hides everything after it.
 */
public class BlockLinkedQueue<T> {
    public final int blockSize;
    public final Object[] head;
    public Object[] tail;
    /**
     * Counts used slots in the tail block only, not the total, and resets when a new block starts.
     */
    public int size;

    public BlockLinkedQueue(int blockSize) {
        this.blockSize = blockSize;
        // The extra last slot of each block links to the next block.
        head = new Object[blockSize + 1];
        tail = head;
    }

    public void add(T element) {
        int index = size;
        // If the tail block is full, allocate a new block and link it to the tail block.
        if (index == blockSize) {
            Object[] newBlock = new Object[blockSize + 1];
            tail[blockSize] = newBlock;
            tail = newBlock;
            index = 0;
        }
        tail[index] = element;
        size = index + 1;
    }

    public void setFirst(T first) {
        // Insert the first element in the head block.
        head[0] = first;
    }

    public void forEachWhile(ElementPredicate<? super T> predicate) {
        // Stops at the first null slot or as soon as the predicate returns true.
        for (Object[] block = head; block != null; block = (Object[]) block[blockSize]) {
            for (int i = 0; i < blockSize; i++) {
                Object item = block[i];
                if (item == null) {
                    break; // End of list reached.
                }
                if (predicate.test((T) item)) {
                    return;
                }
            }
        }
    }

    public interface ElementPredicate<T> extends hwf<T> {
        @Override
        boolean test(T t);
    }

    /**
     * Returns false for an empty queue or when nothing matches.
     */
    public <U> boolean anyMatch(jxd<? super U> predicate) {
        Object[] block = head;
        int blockCapacity = blockSize;
        while (block != null) {
            for (int i = 0; i < blockCapacity; i++) {
                Object item = block[i];
                if (item == null) {
                    break; // End of list reached.
                }
                if (xsd.h(item, predicate)) {
                    return true;
                }
            }
            Object next = block[blockCapacity];
            block = (Object[]) next;
        }
        return false;
    }
}
