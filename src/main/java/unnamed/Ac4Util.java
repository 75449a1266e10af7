/*
 * Builds and reads the sync header that precedes AC-4 frames. writeSyncHeader always emits the
 * 7-byte form. Its 0xFFFF escape and 24-bit size match what parseSyncInfo and parseAdtsFrameSize
 * decode. parseSyncInfo reads the bitstream in a fixed order and looks up SAMPLE_RATES for the
 * frame value, and parseFrameSize runs it on a ByteBuffer without moving that buffer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/* Ac4Util
 * - Purpose: Writes AC-4 sync headers, builds the AC-4 audio Format and parses AC-4 sync info
 *   (bitstream version, sample rate, sizes) from bitstreams and buffers.
 * - Major Methods: writeSyncHeader(int, ByteBufferWrapper) (writes a 7-byte AC-4 sync header into the buffer),
 *   createAudioFormat(ByteBufferWrapper, String, String, AudioFormatInfo) (builds the audio Format),
 *   parseFrameSize(ByteBuffer) (returns SyncInfo.frameSize without moving the buffer position),
 *   parseSyncInfo(BitReader3) (returns SyncInfo),
 *   parseAdtsFrameSize(byte[], int) (returns the size from a sync header, or -1 if too short),
 *   readVariableBits(BitReader3, int) (decodes a variable-length field).
 */
public final class Ac4Util {
    /**
     * Indexed by the 4-bit rate index read in parseSyncInfo, and the chosen entry becomes
     * frameSize. At 44100 Hz only entry 13 is used.
     */
    public static final int[] SAMPLE_RATES;

    static {
        int[] values = new int[14];
        values[0] = 2002;
        values[1] = 2000;
        values[2] = 1920;
        values[3] = 1601;
        values[4] = 1600;
        values[5] = 1001;
        values[6] = 1000;
        values[7] = 960;
        values[8] = 800;
        values[9] = 800;
        values[10] = 480;
        values[11] = 400;
        values[12] = 400;
        values[13] = 2048;
        SAMPLE_RATES = values;
    }

    public static final class SyncInfo {
        public final int channelCount;
        public final int channelMode;
        public final int frameSize;
        public final int headerSize;
        public final int sampleRate;

        public SyncInfo(int channelMode, int channelCount, int sampleRate, int headerSize, int frameSize) {
            this.channelMode = channelMode;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.headerSize = headerSize;
            this.frameSize = frameSize;
        }
    }

    /**
     * Resets the wrapper to 7 bytes and stores size big-endian in 24 bits, dropping any higher
     * bits. Example: a size of 1000 gives bytes 0x00, 0x03, 0xE8.
     */
    public static void writeSyncHeader(int size, ByteBufferWrapper byteBufferWrapper) {
        byteBufferWrapper.reset(7);
        byte[] data = byteBufferWrapper.getData();
        // These two bytes form 0xAC40, not the 0xAC41 variant, so the parsers add no CRC bytes for
        // these headers.
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        data[4] = (byte) ((size >> 16) & 255);
        data[5] = (byte) ((size >> 8) & 255);
        data[6] = (byte) (size & 255);
    }

    /**
     * Advances the wrapper two bytes: it skips one, then bit 5 of the next byte picks 48000 when
     * set and 44100 when clear.
     */
    public static Format createAudioFormat(ByteBufferWrapper byteBufferWrapper, String trackId, String language, AudioFormatInfo formatInfo) {
        byteBufferWrapper.skipBytes(1);
        int rateFlag = (byteBufferWrapper.readUnsignedByte() & 32) >> 5;
        return new Format.Builder()
                .X(trackId)
                .k0("audio/ac4")
                .L(2)
                .l0(rateFlag == 1 ? 48000 : 44100)
                .R(formatInfo)
                .b0(language)
                .I();
    }

    /**
     * Copies 16 bytes and then restores the position, so the caller's buffer is unchanged. At
     * least 16 bytes must remain, or get throws BufferUnderflowException.
     */
    public static int parseFrameSize(ByteBuffer input) {
        byte[] dst = new byte[16];
        int position = input.position();
        input.get(dst);
        ((Buffer) input).position(position);
        return parseSyncInfo(new BitReader3(dst)).frameSize;
    }

    /**
     * A 16-bit size of 0xFFFF means a 24-bit size and a 7-byte header; any other value means a
     * 4-byte header. Example: size 1000 with sync 0xAC41 gives 1000 + 4 + 2 = 1006.
     */
    public static SyncInfo parseSyncInfo(BitReader3 bitReader) {
        int syncWord = bitReader.readBits(16);
        int payloadSize = bitReader.readBits(16);
        int headerLength;
        if (payloadSize == 65535) {
            payloadSize = bitReader.readBits(24);
            headerLength = 7;
        } else {
            headerLength = 4;
        }
        int totalSize = payloadSize + headerLength;
        // Sync word 0xAC41 means a 2-byte CRC follows the frame.
        if (syncWord == 44097) {
            totalSize += 2;
        }
        int version = bitReader.readBits(2);
        if (version == 3) {
            version += readVariableBits(bitReader, 2);
        }
        int sequenceCounter = bitReader.readBits(10);
        // Skips two extra bits only when the flag bit is set and the 3-bit field is nonzero, which
        // keeps the later fields aligned.
        if (bitReader.readBit() && bitReader.readBits(3) > 0) {
            bitReader.skipBits(2);
        }
        int sampleRate = bitReader.readBit() ? 48000 : 44100;
        int rateIndex = bitReader.readBits(4);
        int frameSize = 0;
        if (sampleRate == 44100 && rateIndex == 13) {
            frameSize = SAMPLE_RATES[rateIndex];
        } else if (sampleRate == 48000 && rateIndex < SAMPLE_RATES.length) {
            frameSize = SAMPLE_RATES[rateIndex];
            // Some rates alternate the table value by one depending on the sequence counter.
            switch (sequenceCounter % 5) {
                // Example: rateIndex 8 with counter 7 gives 7 % 5 = 2, so frameSize is 800 + 1 =
                // 801.
                case 1:
                case 3:
                    if (rateIndex == 3 || rateIndex == 8) {
                        frameSize++;
                    }
                    break;
                case 2:
                    if (rateIndex == 8 || rateIndex == 11) {
                        frameSize++;
                    }
                    break;
                case 4:
                    if (rateIndex == 3 || rateIndex == 8 || rateIndex == 11) {
                        frameSize++;
                    }
                    break;
                default:
                    break;
            }
        }
        // Channel count is fixed at 2, and headerSize receives the total byte count computed
        // above.
        return new SyncInfo(version, 2, sampleRate, totalSize, frameSize);
    }

    /**
     * Needs 7 bytes even when the short header applies, otherwise it returns -1. Example: bytes 2
     * and 3 of 0x01, 0x00 give 256 + 4 = 260, or 262 with sync 0xAC41.
     */
    public static int parseAdtsFrameSize(byte[] data, int syncWord) {
        if (data.length < 7) {
            return -1;
        }
        int headerLength = 7;
        int size = ((data[2] & 255) << 8) | (data[3] & 255);
        if (size == 65535) {
            size = ((data[4] & 255) << 16) | ((data[5] & 255) << 8) | (data[6] & 255);
        } else {
            headerLength = 4;
        }
        if (syncWord == 44097) {
            headerLength += 2;
        }
        return size + headerLength;
    }

    /**
     * Each group of bits is followed by a continuation bit, and before another group the sum
     * becomes (sum + 1) << bitCount. Example with bitCount 2: reading 3 then flag 1 gives 16, and
     * reading 1 then flag 0 returns 17.
     */
    public static int readVariableBits(BitReader3 bitReader, int bitCount) {
        int value = 0;
        while (true) {
            value += bitReader.readBits(bitCount);
            if (!bitReader.readBit()) {
                return value;
            }
            value = (value + 1) << bitCount;
        }
    }
}
