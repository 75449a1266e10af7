/*
 * Compresses written bytes into gzip framing on top of another sink. The constructor queues the
 * header in the buffered sink, and each write feeds a running CRC32 and a raw deflater. Close
 * finishes compression, appends the checksum and input length, then releases the deflater and the
 * wrapped sink.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A sink that gzips data written to it and passes it on to the wrapped sink.
 * Closing this sink also closes the wrapped sink.
 */
public final class GzipSink implements Sink {


    public final Deflater deflater;

    public final RealBufferedSink bufferedSink;

    public final DeflaterSink deflaterSink;

    public final CRC32 crc;
    public boolean closed;


    public GzipSink(Sink sink) {
        this.crc = new CRC32();
        this.bufferedSink = new RealBufferedSink(sink);
        // Level -1 picks the default compression level, and nowrap true gives raw deflate data
        // with no zlib wrapper, so the header and footer written here are the only framing.
        this.deflater = new Deflater(-1, true);
        this.deflaterSink = new DeflaterSink(this.bufferedSink, this.deflater);
        // Gzip header: magic, deflate method, flags, modification time, extra flags, OS
        Buffer header = this.bufferedSink.buffer;
        header.writeShort(8075);
        header.writeByte(8);
        header.writeByte(0);
        header.writeInt(0);
        header.writeByte(0);
        header.writeByte(0);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {

        if (byteCount >= 0L) {
            if (byteCount == 0L) return;
            // The checksum is read from the source segments before the same bytes are handed to
            // the deflater sink; zero-byte writes return before either step.
            this.updateCrc(source, byteCount);
            this.deflaterSink.write(source, byteCount);

        } else {
            ArgumentErrors.fail("byteCount < 0: ", byteCount);

        }
    }

    /**
     * Walks the segment chain from the head, taking at most limit minus pos bytes from each
     * segment; with byteCount 10 and segments of 6 and 8 bytes it updates 6 bytes, then 4. The
     * buffer must hold at least byteCount bytes.
     */
    public final void updateCrc(Buffer buffer, long byteCount) {
        Segment head = buffer.head;
        while (byteCount > 0L) {
            int segmentBytesToUpdate = (int) Math.min(byteCount, head.limit - head.pos);
            this.crc.update(head.data, head.pos, segmentBytesToUpdate);
            byteCount -= (long) segmentBytesToUpdate;
            head = head.next;
        }

    }

    public final void writeFooter() {
        this.bufferedSink.writeDecimalByte((int) this.crc.getValue());
        this.bufferedSink.writeDecimalByte((int) this.deflater.getBytesRead());
    }

    @Override
    public void close() throws IOException {
        if (this.closed) {
            return;
        }

        // Only the first failure is kept, and it is rethrown after all three steps have run;
        // closed is set before that rethrow, so a second close returns at once.
        Throwable thrown = null;

        try {

            try {
                this.deflaterSink.finishDeflate();
                this.writeFooter();
            } catch (Throwable e) {
                thrown = e;
            }

            try {
                this.deflater.end();
            } catch (Throwable e) {
                if (thrown == null) {
                    thrown = e;
                }
            }

            try {
                this.bufferedSink.close();
            } catch (Throwable e) {
                if (thrown == null) {
                    thrown = e;
                }
            }

            this.closed = true;
            if (thrown != null) {
                throw thrown;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void flush() throws IOException {
        this.deflaterSink.flush();
    }

    @Override
    public Timeout timeout() {
        return this.bufferedSink.timeout();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
