/*
 * Adapts a blocking InputStream into a Source that fills a Buffer one segment at a time. Each read
 * checks the shared Timeout first. It then copies into the free space of the sink's tail segment
 * and updates the segment limit and buffer size.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamSource implements Source {
    public final InputStream inputStream;
    public final Timeout timeout;

    public InputStreamSource(InputStream inputStream, Timeout timeout) {
        this.inputStream = inputStream;
        this.timeout = timeout;
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // A zero count returns at once, without checking the timeout or touching the stream.
        if (byteCount == 0) return 0;
        if (byteCount < 0) {
            Util.fail("byteCount < 0: ", byteCount);
            return 0;
        }
        try {
            timeout.throwIfReached();
            // writableSegment(1) leaves at least one free byte, so a positive request copies at
            // least one byte; for example, limit 8000 and a request of 1000 copy at most 192.
            Segment tail = sink.writableSegment(1);
            // a segment holds at most 8192 bytes
            int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
            int bytesRead = inputStream.read(tail.data, tail.limit, maxToCopy);
            if (bytesRead == -1) {
                // nothing was written into the segment, so hand it back to the pool
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop();
                    SegmentPool.recycle(tail);
                }
                return -1;
            }
            tail.limit += bytesRead;
            sink.setSize(sink.size() + bytesRead);
            return bytesRead;
        } catch (AssertionError e) {
            // Only the Android getsockname assertion becomes an IOException; any other
            // AssertionError propagates unchanged.
            if (Okio.isAndroidGetsocknameError(e)) throw new IOException(e);
            throw e;
        }
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "source(" + inputStream + ")";
    }
}
