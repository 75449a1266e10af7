package unnamed;

public final class zxm {

    /**
     * Packs two float values into a single long value.
     * The first float occupies the upper 32 bits, and the second float occupies the lower 32 bits.
     *
     * @param float1 The first float value.
     * @param float2 The second float value.
     * @return The packed long value.
     */
    public static final long a(float float1, float float2) {
        // Raw bit representation of the first float
        long intBits1 = Float.floatToRawIntBits(float1);
        // Place the first float's bits in the upper 32 bits
        long shiftedBits1 = intBits1 << 32;

        // Raw bit representation of the second float
        int intBits2 = Float.floatToRawIntBits(float2);
        // Mask to prevent sign extension
        long unsignedBits2 = intBits2 & 0xFFFFFFFFL;

        // Example: a(1f, 2f) joins 0x3F800000 and 0x40000000 into 0x3F80000040000000. Raw bits
        // keep NaN patterns unchanged.
        long packedValue = shiftedBits1 | unsignedBits2;

        return yxm.c(packedValue);
    }


}
