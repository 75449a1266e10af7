package unnamed;

public class ByteArrayUtils {
    /**
     * Reverses the bits of a {@code short}, then shifts the result right by 4
     * when {@code nBits} is 12 and by 3 otherwise.
     */
    public static short reverseShortBits(short c, int nBits) {
        // Swap bytes
        c = (short) (((c & 0xFF00) >> 8) | ((c & 0x00FF) << 8));
        // Swap nibbles
        c = (short) (((c & 0xF0F0) >> 4) | ((c & 0x0F0F) << 4));
        // Swap consecutive pairs
        c = (short) (((c & 0xCCCC) >> 2) | ((c & 0x3333) << 2));
        // Swap odd and even bits
        c = (short) (((c & 0xAAAA) >> 1) | ((c & 0x5555) << 1));
        // Any nBits other than 12 takes the shift by 3. Example: c = 0x0002 with nBits 12 reverses
        // to 0x4000, and the shift by 4 gives 0x0400.
        return (short) (nBits == 12 ? (c & 0xFFFF) >> 4 : (c & 0xFFFF) >> 3);
    }

    /**
     * Read a {@code short} masked with a given value.
     */
    public static short readMaskedShort(byte[] ba, int ndx, int mask) {
        return (short) (LittleEndian.readShort(ba, ndx) & mask);
    }

    public static int readInt(byte[] ba, int ndx) {
        return LittleEndian.readInt(ba, ndx);
    }

    public static long readLong(byte[] ba, int ndx) {
        return LittleEndian.readLong(ba, ndx);
    }

    /**
     * Writes eight bytes, least significant first, so offset through offset + 7 must lie inside
     * dst. Example: 0x0102 puts 0x02 at offset, 0x01 at offset + 1, and zeros after that.
     */
    public static void writeLong(byte[] dst, int offset, long value) {
        dst[offset + 0] = (byte) (value & 0xFF);
        dst[offset + 1] = (byte) ((value >> 8) & 0xFF);
        dst[offset + 2] = (byte) ((value >> 16) & 0xFF);
        dst[offset + 3] = (byte) ((value >> 24) & 0xFF);
        dst[offset + 4] = (byte) ((value >> 32) & 0xFF);
        dst[offset + 5] = (byte) ((value >> 40) & 0xFF);
        dst[offset + 6] = (byte) ((value >> 48) & 0xFF);
        dst[offset + 7] = (byte) ((value >> 56) & 0xFF);
    }
}
