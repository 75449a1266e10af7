/*
 * Converts longs in 0 to 255 to bytes, and widens bytes back unsigned.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class ByteUtils {
    public static byte toByte(long value) {
        // Negatives fail as well, because -1 >> 8 stays -1.
        Preconditions.checkArgument(value >> Byte.SIZE == 0, "out of range: %s", value);
        return (byte) value;
    }

    public static int toUnsignedInt(byte value) {
        return Byte.toUnsignedInt(value);
    }
}
