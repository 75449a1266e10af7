package unnamed;

/**
 * Interleaving utility class.
 */
public class BitInterleaver {

    /**
     * Spreads the low 16 bits of {@code r} so that a zero bit follows each of them.
     */
    public static int spreadBits(int r) {
        // High 16 bits are dropped. For example, 0b1011 becomes 0b01000101 (0x45).
        r = r & 0x0000FFFF;
        r = (r | r << 8) & 0x00FF00FF;
        r = (r | r << 4) & 0x0F0F0F0F;
        r = (r | r << 2) & 0x33333333;
        r = (r | r << 1) & 0x55555555;
        return r;
    }
}
