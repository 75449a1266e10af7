/*
 * Output stream that keeps none of the bytes and only adds up how many were written, exposed
 * through getByteCount.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long byteCount = 0;

    public long getByteCount() {
        return this.byteCount;
    }

    @Override
    public void write(int b) {
        this.byteCount++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        int endIndex = off + len;
        // Bounds follow the OutputStream contract, and endIndex < 0 catches an int overflow of off
        // + len.
        if (off < 0 || off > b.length || len < 0 || endIndex > b.length || endIndex < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.byteCount += len;
    }

    @Override
    public void write(byte[] b) {
        // Counts the whole array without a bounds check.
        this.byteCount += b.length;
    }
}
