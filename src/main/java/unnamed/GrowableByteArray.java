/*
 * Append-only byte buffer for an array builder: appendByte writes at position size, and
 * toByteArray returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class GrowableByteArray extends ArrayBuilderBase {
    public byte[] buffer;
    public int size;

    public GrowableByteArray(byte[] initialBuffer) {
        this.buffer = initialBuffer;
        // The initial bytes count as already written, so appends go after them; ensureCapacity(10)
        // then gives room for at least ten.
        this.size = UByteArrayOps.size(this.buffer);
        ensureCapacity(10);
    }

    @Override
    public Object build() {
        return UByteArrayOps.box(toByteArray());
    }

    // Grows the buffer to at least the requested capacity, at least doubling its size.
    @Override
    public void ensureCapacity(int i) {
        if (UByteArrayOps.size(this.buffer) < i) {
            byte[] current = this.buffer;
            // Example: a full 10-byte buffer asked for 11 grows to max(11, 20) = 20 bytes.
            this.buffer = UByteArrayOps.of(Arrays.copyOf(current, RangesKt.coerceAtLeast(i, UByteArrayOps.size(current) * 2)));
        }
    }

    @Override
    public int getPosition() {
        return this.size;
    }

    public final void appendByte(byte b) {
        // Capacity is ensured before writing, so the write below stays inside the buffer.
        ArrayBuilderBase.ensureCapacityDefault(this, 0, 1, null);
        byte[] current = this.buffer;
        int position = getPosition();
        this.size = position + 1;
        UByteArrayOps.set(current, position, b);
    }

    public byte[] toByteArray() {
        // Copies only the first size bytes and drops unused capacity.
        return UByteArrayOps.of(Arrays.copyOf(this.buffer, getPosition()));
    }

    public GrowableByteArray(byte[] bytes, DefaultConstructorMarker marker) {
        this(bytes);
    }
}
