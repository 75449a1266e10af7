/*
 * Growable int list: data is a buffer whose first size entries are the contents. add writes at
 * index size after the base grow step and then bumps size. toArray copies out exactly size
 * elements.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayList extends ListBase<int[]> {
    public int size;
    public int[] data;

    public IntArrayList(int[] bufferArray) {
        this.data = bufferArray;
        // The given array becomes the buffer with all its elements counted as contents, then it is
        // grown to at least 10 slots; e.g. a 3-element array becomes a 10-slot buffer with size 3.
        this.size = bufferArray.length;
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int desiredMinCapacity) {
        int[] buffer = this.data;
        if (buffer.length < desiredMinCapacity) {
            // New length is the larger of the request and double the old length, e.g. length 10
            // asked for 11 becomes 20.
            int[] intr = Arrays.copyOf(buffer, Math.max(desiredMinCapacity, buffer.length * 2));
            this.data = intr;
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }

    public final void add(int j) {
        ListBase.grow$default(this, 0, 1, null);
        int[] iArr = this.data;
        int size = getSize();
        this.size = size + 1;
        iArr[size] = j;
    }

    @Override
    public int[] toArray() {
        // Copies only the used part, leaving spare capacity out.
        int[] result = Arrays.copyOf(this.data, getSize());
        return result;
    }
}
