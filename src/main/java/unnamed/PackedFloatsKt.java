package unnamed;

public final class PackedFloatsKt {
    /**
     * Bit 0 flags a start entry and bit 1 an end entry; X is the float stored in the high 32 bits.
     */
    public static final boolean isStartFlag(long $this$isStartFlag) {
        return (1 & $this$isStartFlag) != 0;
    }

    public static final boolean isEndFlag(long $this$isEndFlag) {
        return (2 & $this$isEndFlag) != 0;
    }

    /**
     * Start entries sort first; otherwise entries sort by X. When both X values are non-negative
     * and the end flags differ, the end entry sorts first.
     */
    public static final int comparePacked(long $this$comparePacked, long other) {
        if (isStartFlag($this$comparePacked) != isStartFlag(other)) {
            return isStartFlag($this$comparePacked) ? -1 : 1;
        }
        float dx = unpackX($this$comparePacked) - unpackX(other);
        int sign = (int) Math.signum(dx);
        if (Math.min(unpackX($this$comparePacked), unpackX(other)) < 0.0F || isEndFlag($this$comparePacked) == isEndFlag(other)) {
            return sign;
        }
        return isEndFlag($this$comparePacked) ? -1 : 1;
    }

    public static final float unpackX(long packed) {
        long highWord = packed >> 32;
        // Example: a high word of 0x3F800000 gives 1.0f.
        return Float.intBitsToFloat((int) highWord);
    }

    /**
     * Identity: the long already holds the packed form.
     */
    public static long toPackedLong(long $this$toPackedLong) {
        return $this$toPackedLong;
    }
}
