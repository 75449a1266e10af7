/*
 * Scans MPEG transport stream bytes. It finds the sync byte 71 (0x47), confirms a run of sync
 * bytes spaced one 188-byte packet apart, and extracts the 33-bit PCR base from a packet's
 * adaptation field.
 */
package unnamed;

public final class TransportStreamUtil {

    public static int findSyncByte(byte[] data, int startOffset, int limit) {
        for (int i = startOffset; i < limit; i++) {
            if (data[i] == 71) {
                return i;
            }
        }
        return limit;
    }

    public static boolean hasSyncPattern(byte[] data, int startIndex, int endIndexExclusive, int position) {
        int bytesToScan = 4;
        int syncByteCount = 0;
        // Checks the nine packet slots from four packets before position to four after. An
        // out-of-range or non-sync slot resets the count, so true needs five consecutive matches.
        for (int offset = -bytesToScan; offset <= bytesToScan; offset++) {
            int expectedSyncByteOffset = position + offset * 188;
            if (expectedSyncByteOffset < startIndex || expectedSyncByteOffset >= endIndexExclusive || data[expectedSyncByteOffset] != 71) {
                syncByteCount = 0;
            } else if (++syncByteCount == 5) {
                return true;
            }
        }
        return false;
    }

    public static long readPcrFromPacket(ByteBufferWrapper buffer, int startOfPacket, int pcrPid) {
        buffer.setPosition(startOfPacket);
        if (buffer.bytesLeft() < 5) {
            // Long.MIN_VALUE + 1 is returned for each case without a PCR: too little data, error
            // bit set, a different PID, no adaptation field, or no PCR flag.
            return -9223372036854775807L;
        }
        int tsPacketHeader = buffer.readInt();
        // Following the TS header layout, bit 23 of the 4-byte header is the transport error
        // indicator and bits 8 to 20 hold the 13-bit PID.
        if ((8388608 & tsPacketHeader) != 0) {
            return -9223372036854775807L;
        }
        if (((tsPacketHeader & 2096896) >> 8) != pcrPid) {
            return -9223372036854775807L;
        }
        int adaptationFieldControl = (tsPacketHeader >> 4) & 3;
        boolean adaptationFieldExists = (adaptationFieldControl & 2) != 0;
        // The adaptation field must be at least 7 bytes long to hold the flags byte plus the 6 PCR
        // bytes.
        if (!adaptationFieldExists || buffer.readUnsignedByte() < 7 || buffer.bytesLeft() < 7) {
            return -9223372036854775807L;
        }
        int flags = buffer.readUnsignedByte() & 255;
        boolean pcrFlagSet = (flags & 16) == 16;
        if (!pcrFlagSet) {
            return -9223372036854775807L;
        }
        byte[] pcrBytes = new byte[6];
        buffer.readBytes(pcrBytes, 0, 6);
        return TransportStreamUtil.parsePcrBytes(pcrBytes);
    }

    public static long parsePcrBytes(byte[] pcrBytes) {
        // The base takes the first four bytes shifted left by one plus the top bit of the fifth;
        // the extension bits are ignored. Example: bytes 00 00 00 01 80 give (1 << 1) | 1 = 3.
        long pcrBaseLastBit = (pcrBytes[4] & 255) >> 7;
        long pcrBase = ((pcrBytes[0] & 255L) << 25) | ((pcrBytes[1] & 255L) << 17) | ((pcrBytes[2] & 255L) << 9) | ((pcrBytes[3] & 255L) << 1) | pcrBaseLastBit;
        return pcrBase;
    }
}
