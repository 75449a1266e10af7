/*
 * Wraps an InputStream so that at most limit bytes can be read or skipped through it, counting
 * consumed bytes in bytesRead. Closing drains the rest of the allowance instead of closing the
 * wrapped stream, which this class leaves open.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {

    public long bytesRead = 0;
    public boolean closed = false;
    public InputStream wrapped;
    public long limit;

    public LimitedInputStream(InputStream wrapped, long limit) {
        this.wrapped = wrapped;
        this.limit = limit;
    }

    @Override
    public int available() throws IOException {
        if (closed) {
            return 0;
        }
        int available = wrapped.available();
        // Caps the estimate at the unread allowance: with limit 100, bytesRead 90 and 50 reported
        // by the wrapped stream, it returns 10.
        return (bytesRead + available <= limit) ? available : (int) (limit - bytesRead);
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            try {
                // Draining runs while closed is still false, because reads after that flag is set
                // return 0 without consuming anything. The finally block marks the stream closed
                // even if draining throws.
                StreamUtils.drain(this);
            } finally {
                closed = true;
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (closed) {
            ErrorReporter.report("Attempted read from closed stream.");
            return 0;
        } else {
            if (bytesRead >= limit) {
                return -1;
            }
            if (bytesRead + length > limit) {
                // Clamps the request: with limit 100, bytesRead 90 and length 32, it reads at most
                // 10. The cast fits because the remainder is below length.
                length = (int) (limit - bytesRead);
            }
            int read = wrapped.read(buffer, offset, length);
            if (read > 0) {
                bytesRead += read;
            }
            return read;
        }
    }

    @Override
    public long skip(long count) throws IOException {
        // Skips at most the remaining allowance and does not check closed.
        long skipped = wrapped.skip(Math.min(count, limit - bytesRead));
        if (skipped > 0) {
            bytesRead += skipped;
        }
        return skipped;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read() throws IOException {
        if (closed) {
            ErrorReporter.report("Attempted read from closed stream.");
            return 0;
        }
        if (bytesRead >= limit) {
            return -1;
        }
        bytesRead++;
        return wrapped.read();
    }
}
