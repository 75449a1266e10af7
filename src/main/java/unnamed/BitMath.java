/*
 * Rounds a bit count up to whole 64-bit words or bytes: 65 bits give 2 words and 9 bytes.
 */
package unnamed;

public class BitMath {
    public static int longWordCount(int bits) {
        return (bits + 63) / 64;
    }

    public static int byteCount(int bits) {
        return (bits + 7) / 8;
    }
}
