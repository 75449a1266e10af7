/*
 * Feeds a range decoder from an in-memory buffer holding one compressed chunk. The constructor
 * obtains the buffer, and initialize reads the five-byte header and copies the remaining bytes
 * into it. normalize then consumes those bytes one at a time, and isFinishedOK checks that
 * decoding ended cleanly.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class LzmaBufferDecoder extends RangeDecoder {
    public final byte[] buffer;
    public int bufferPosition;

    public LzmaBufferDecoder(int compressedSize, TransformContext input) {
        this.buffer = input.readBytes(compressedSize - 5, false);
        this.bufferPosition = this.buffer.length;
    }

    @Override
    public void normalize() throws IOException {
        // The mask 0xFF000000 tests whether range has dropped below 2^24. If so, one byte shifts
        // into code and range widens by eight bits. Reading past the buffer end surfaces as
        // CorruptedDataException.
        if ((this.range & (-16777216)) == 0) {
            try {
                this.code = (this.code << 8) | (this.buffer[this.bufferPosition++] & 255);
                this.range <<= 8;
            } catch (ArrayIndexOutOfBoundsException ignored) {
                throw new CorruptedDataException();
            }
        }
    }

    public boolean isFinishedOK() {
        return this.bufferPosition == this.buffer.length && this.code == 0;
    }

    public void initialize(DataInputStream input, int compressedSize) throws IOException {
        if (compressedSize < 5) {
            throw new CorruptedDataException();
        }
        if (input.readUnsignedByte() != 0) {
            throw new CorruptedDataException();
        }
        this.code = input.readInt();
        // -1 sets every bit of range, its widest value.
        this.range = -1;
        int remaining = compressedSize - 5;
        // The data is right-aligned so its last byte sits at the buffer end, which lets
        // isFinishedOK compare position with length. With compressedSize 100, 95 bytes are copied.
        this.bufferPosition = this.buffer.length - remaining;
        input.readFully(this.buffer, this.bufferPosition, remaining);
    }

    public void writeBuffer(TransformContext output) {
        output.writeBytes(this.buffer);
    }
}
