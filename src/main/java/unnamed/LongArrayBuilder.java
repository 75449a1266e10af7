/*
 * A growable long array. The constructor adopts an initial array and counts every slot as filled,
 * append writes after the last element, and a returns a trimmed copy. b grows the storage to the
 * larger of the requested capacity and double the current length.
 */
package unnamed;

import java.util.Arrays;
import kotlin.ranges.RangesKt;

public final class LongArrayBuilder extends mzf<long[]> {
    public long[] buffer;
    public int size;

    public LongArrayBuilder(long[] buffer) {
        this.buffer = buffer;
        this.size = buffer.length;
        // Example: a 3-element array grows to max(10, 6) = 10 slots, while size stays 3.
        b(10);
    }

    @Override // unnamed.mzf
    public void b(int requiredCapacity) {
        long[] current = this.buffer;
        if (current.length < requiredCapacity) {
            // Example: 10 slots and a request for 11 gives max(11, 20) = 20 slots. Existing values
            // are copied over.
            int length = current.length * 2;
            this.buffer = Arrays.copyOf(current, RangesKt.coerceAtLeast(requiredCapacity, length));
        }
    }

    @Override // unnamed.mzf
    public int d() {
        return this.size;
    }

    public final void append(long value) {
        mzf.c(this, 0, 1, null);
        long[] current = this.buffer;
        int position = d();
        this.size = position + 1;
        current[position] = value;
    }

    @Override // unnamed.mzf
    public long[] a() {
        // Copies only the first size elements, so spare capacity is dropped and later appends
        // leave the returned array unchanged.
        return Arrays.copyOf(this.buffer, d());
    }
}
