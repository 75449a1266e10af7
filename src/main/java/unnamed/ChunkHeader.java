/*
 * Immutable header record whose four ints parse reads in the order type, flags, left, count from a
 * yue reader, with U calls of 8, 4 and 12 between and after the reads; getType returns a fixed
 * constant whatever the type field holds.
 */
package unnamed;

public final class ChunkHeader implements q31 {
    public final int type;
    public final int flags;
    public final int left;
    public final int count;

    public ChunkHeader(int type, int flags, int left, int count) {
        this.type = type;
        this.flags = flags;
        this.left = left;
        this.count = count;
    }

    /**
     * Tests only the bit with value 16: flags 0x11 gives true, 0x01 gives false.
     */
    public boolean isFlagSet() {
        return (this.flags & 16) == 16;
    }

    @Override
    public int getType() {
        // FourCC "avih" read as a little-endian int
        return 1751742049;
    }

    public static ChunkHeader parse(yue reader) {
        int type = reader.t();
        reader.U(8);
        int flags = reader.t();
        int left = reader.t();
        reader.U(4);
        int count = reader.t();
        reader.U(12);
        return new ChunkHeader(type, flags, left, count);
    }
}
