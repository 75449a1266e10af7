/*
 * Reads longs that hold a float x in the high 32 bits and flags in bits 0 and 1, and orders them.
 */
package unnamed;

public final class PackedFloatsKt {
    public static final boolean isStartFlag(long packed) {
        return (1 & packed) != 0;
    }

    public static final boolean isEndFlag(long packed) {
        return (2 & packed) != 0;
    }

    /**
     * A value with bit 0 set sorts first. After that, values sort by x, except when both x are
     * non-negative and bit 1 differs; then the one with bit 1 comes first, so x 5 with bit 1 sorts
     * before x 2 without it.
     */
    public static final int comparePacked(long packed, long other) {
        if (isStartFlag(packed) != isStartFlag(other)) {
            return isStartFlag(packed) ? -1 : 1;
        }
        float dx = unpackX(packed) - unpackX(other);
        int sign = (int) Math.signum(dx);
        if (Math.min(unpackX(packed), unpackX(other)) < 0.0F || isEndFlag(packed) == isEndFlag(other)) {
            return sign;
        }
        return isEndFlag(packed) ? -1 : 1;
    }

    public static final float unpackX(long packed) {
        long highWord = packed >> 32;
        return Float.intBitsToFloat((int) highWord);
    }

    public static long toPackedLong(long packed) {
        return packed;
    }
}
