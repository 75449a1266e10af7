/*
 * Key object that copies a byte array when constructed and pairs it with an offset and a limit,
 * which defaults to -1. equals and hashCode use the array contents and the offset but ignore
 * limit. getData hands back a fresh copy, so edits to that copy do not reach the key.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public class ByteKey {
    public byte[] data;
    public int offset;
    public int limit;

    public ByteKey(byte[] data, int offset) {
        this(data, offset, -1);
    }

    public ByteKey(byte[] data, int offset, int limit) {
        this.data = Arrays.clone(data);
        this.offset = offset;
        this.limit = limit;
    }

    public int getOffset() {
        return this.offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ByteKey)) return false;

        ByteKey otherKey = (ByteKey) obj;

        if (otherKey.offset != this.offset) return false;

        return Arrays.areEqual(this.data, otherKey.data);
    }

    @Override
    public int hashCode() {
        return offset ^ Arrays.hashCode(this.data);
    }

    public byte[] getData() {
        return Arrays.clone(this.data);
    }
}
