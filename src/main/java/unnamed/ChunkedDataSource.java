/*
 * Interleaves a pass-through byte stream with length-prefixed side chunks read from the same
 * upstream ix4. read() forwards at most chunkSize plain bytes, then consumes one chunk record
 * before it forwards the next span. Each record's payload, minus its trailing zero bytes, goes to
 * the listener. The field remaining carries the count of plain bytes left in the current span from
 * one read() call to the next.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ChunkedDataSource implements ix4 {
    public final ix4 upstream;
    public final int chunkSize;
    public final ChunkListener listener;
    public final byte[] singleByte;
    /**
     * Starts at chunkSize, so the first chunkSize bytes are forwarded before any chunk record is
     * read.
     */
    public int remaining;

    public interface ChunkListener {
        void onChunk(ByteBuffer2 buffer);
    }

    public ChunkedDataSource(ix4 upstream, int chunkSize, ChunkedDataSource.ChunkListener listener) {
        nr0.a(chunkSize > 0);
        this.upstream = upstream;
        this.chunkSize = chunkSize;
        this.listener = listener;
        singleByte = new byte[1];
        this.remaining = chunkSize;
    }

    @Override
    public Map<String, List<String>> c() {
        return this.upstream.c();
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public long l(rx4 dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void m(RouteListener transferListener) {
        nr0.e(transferListener);
        this.upstream.m(transferListener);
    }

    /**
     * Returns false only when upstream ends, either before the length byte or partway through the
     * payload. A zero-length record or an all-zero payload returns true without calling the
     * listener.
     */
    public final boolean readChunk() throws IOException {
        int byteBytes = upstream.read(singleByte, 0, 1);
        if (byteBytes == -1) {
            return false;
        }

        // The length byte counts 16-byte blocks.
        int chunkSize = (singleByte[0] & 0xFF) << 4;
        // A zero-length record has nothing to read or report, but the stream goes on.
        if (chunkSize == 0) {
            return true;
        }

        // A length byte of 0x03 gives a 48-byte buffer; 0xFF gives 4080, the most one record can
        // hold.
        byte[] buffer = new byte[chunkSize];
        int loaded = 0;

        // Loops because upstream may return fewer bytes than were asked for.
        while (loaded < chunkSize) {
            int read = upstream.read(buffer, loaded, chunkSize - loaded);
            if (read == -1) {
                return false;
            }
            loaded += read;
        }

        // Strip trailing zero padding.
        int receivedPayloadSize = chunkSize;
        // A payload ending 41 42 00 00 is reported two bytes shorter; an all-zero payload shrinks
        // to 0 and is not reported at all.
        while (receivedPayloadSize > 0 && buffer[receivedPayloadSize - 1] == 0) {
            receivedPayloadSize--;
        }

        if (receivedPayloadSize > 0) {
            listener.onChunk(new ByteBuffer2(buffer, receivedPayloadSize));
        }

        return true;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // With chunkSize 100, read(buf, 0, 300) returns at most 100 bytes. The next call sees
        // remaining at 0, reads one chunk, then forwards up to 100 more.
        if (remaining == 0) {
            if (!readChunk()) return -1;
            remaining = chunkSize;
        }

        int read = upstream.read(buffer, offset, Math.min(remaining, readLength));
        // A zero-byte read leaves remaining unchanged, and -1 passes straight through without
        // touching it.
        if (read != -1) remaining -= read;
        return read;
    }
}
