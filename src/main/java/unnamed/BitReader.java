package unnamed;

import com.google.android.exoplayer2.util.Assertions;

/**
 * Sequential, MSB-first bit reader over a byte array. Handles escaped zero
 * bytes (0x00 0x00 0x03).
 */
public final class BitReader
{

    public byte[] data;
    public int bytePos;
    public int limit;
    public int bitPos; // [0..7]

    /** Parse the buffer region [from inclusive, to exclusive). */
    public BitReader(byte[] data, int from, int to)
    {
        reset(data, from, to);
    }

    /**
     * Returns whether {@code numBits} more bits can be read without passing
     * the limit. Does not advance the reader.
     */
    public boolean canReadBits(int numBits)
    {
        // Example: numBits 12 with bitPos 5 gives endBit 9, which wraps below to one byte further
        // on at bit 1.
        int endByte = bytePos + (numBits / 8);
        int endBit = bitPos + (numBits - (numBits / 8) * 8);
        if (endBit > 7) {
            endByte++;
            endBit -= 8;
        }

        // Each escape byte inside the span adds one byte that carries no payload.
        for (int i = bytePos + 1; i <= endByte && endByte < limit; i++) {
            // Check for escapes
            if (isEscapeAt(i)) {
                endByte++;
                i += 2;
            }
        }

        // Reaching the limit exactly is allowed only on a byte boundary.
        return endByte < limit || (endByte == limit && endBit == 0);
    }

    /**
     * Returns whether a complete exp-Golomb code can be read. Does not
     * advance the reader.
     */
    public boolean canReadExpGolomb()
    {
        int savedBytePos = bytePos;
        int savedBitPos = bitPos;
        int leadingZeros = 0;

        // Counts the leading zeros, then puts the position back, so the check has no side effect.
        while (bytePos < limit && !readBit()) {
            leadingZeros++;
        }
        boolean eof = bytePos == limit;

        bytePos = savedBytePos;
        bitPos = savedBitPos;

        // A code with z leading zeros takes 2z+1 bits in all. Example: z 2 gives 5 bits.
        return !eof && canReadBits(leadingZeros * 2 + 1);
    }

    /** Reads a single bit as boolean (true = 1). */
    public boolean readBit()
    {
        // MSB first: bitPos 0 tests mask 0x80 and bitPos 7 tests 0x01.
        boolean val = (data[bytePos] & (0x80 >> bitPos)) != 0;
        skipBit();
        return val;
    }

    /** Reads up to 32 bits and returns them as an integer. */
    public int readBits(int numBits)
    {
        int retval = 0;

        // Example: numBits 12 from bitPos 0. The loop takes 8 bits shifted left by 4, then the top
        // 4 bits of the next byte.
        bitPos += numBits;
        while (bitPos > 8) {
            bitPos -= 8;
            int value = 0xFF & data[bytePos];
            retval |= value << bitPos;
            bytePos += isEscapeAt(bytePos + 1) ? 2 : 1;
        }

        int value = 0xFF & data[bytePos];
        retval |= value >> (8 - bitPos);
        // Drops any bits read before the starting bit position.
        retval &= 0xFFFFFFFF >>> (32 - numBits);
        // Finishing exactly at a byte end steps to the next byte, skipping an escape.
        if (bitPos == 8) {
            bitPos = 0;
            bytePos += isEscapeAt(bytePos + 1) ? 2 : 1;
        }

        assertValidPosition();
        return retval;
    }

    /** Reads an unsigned exp-Golomb code. */
    public final int readUnsignedExpGolomb()
    {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }

        // The value is 2^z - 1 plus the next z bits. Example: 00101 gives 3 + 1 = 4.
        return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    /** Reads an signed exp-Golomb code. */
    public int readSignedExpGolomb()
    {
        int codeNum = readUnsignedExpGolomb();
        // Odd codes map to positive values and even codes to negative: 1 gives 1, 2 gives -1, 3
        // gives 2, 4 gives -2.
        int sign = (codeNum % 2 == 0) ? -1 : 1;
        return sign * ((codeNum + 1) / 2);
    }

    /** Reads an exp-Golomb code. */
    public int readExpGolomb()
    {
        return readUnsignedExpGolomb();
    }

    /** Resets the bit-reader to the given buffer region. */
    public void reset(byte[] data, int from, int to)
    {
        this.data = data;
        this.bytePos = from;
        this.limit = to;
        this.bitPos = 0;
        assertValidPosition();
    }

    public final void assertValidPosition()
    {
        nr0Check();
    }

    private void nr0Check()
    {
        // Position must lie before the limit, or at the limit on a byte boundary.
        Assertions.checkState(
                bytePos >= 0 &&
                        (bytePos < limit || (bytePos == limit && bitPos == 0))
        );
    }

    public final boolean isEscapeAt(int pos)
    {
        // 0x00 0x00 0x03 rbsp zero byte escape sequence
        return (pos >= 2 &&
                pos < limit &&
                data[pos] == 3 &&
                data[pos - 2] == 0 &&
                data[pos - 1] == 0);
    }

    /** Skip one bit. */
    public void skipBit()
    {
        if (++bitPos == 8) {
            bitPos = 0;
            bytePos += isEscapeAt(bytePos + 1) ? 2 : 1;
        }
        assertValidPosition();
    }

    /** Skip {@code numBits} bits. */
    public void skipBits(int numBits)
    {
        int oldBytePos = bytePos;
        int endByte = bytePos + (numBits / 8);
        int endBit = bitPos + (numBits - (numBits / 8) * 8);
        bytePos = endByte;
        bitPos = endBit;
        if (bitPos > 7) {
            endByte++;
            bytePos = endByte;
            endBit -= 8;
            bitPos = endBit;
        }

        // Escapes are counted from the old position, so each 0x03 that was crossed adds a byte.
        for (int i = oldBytePos + 1; i <= bytePos; i++) {
            if (isEscapeAt(i)) {
                bytePos++;
                i += 2;
            }
        }
        assertValidPosition();
    }
}
