package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;
    public int position;
    public int limit;

    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    public LineReader(InputStream stream, int capacity, Charset charset) {
        // throw null raises NullPointerException, both here and after each logged check below.
        if (stream == null || charset == null) throw null;

        // Only a negative capacity is rejected.
        if (capacity < 0) {
            Logger7.illegalArgument("capacity <= 0");
            throw null;
        }

        // Only the single charset LineCharsets.SUPPORTED is accepted.
        if (!charset.equals(LineCharsets.SUPPORTED)) {
            Logger7.illegalArgument("Unsupported encoding");
            throw null;
        }

        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException for underlying system errors.
     */
    public String readLine() throws IOException {
        // readLine and close both lock the stream object, so a close can't interleave with a read
        // in progress.
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            if (position >= limit) {
                fillBuffer();
            }

            // Try to find LF in the buffered data and return the line if successful.
            for (int i = position; i != limit; i++) {
                if (buffer[i] == '\n') {
                    // A CR is stripped here only when it sits in the buffer right before the LF. A
                    // line that starts at position has no earlier byte to check.
                    int lineEnd = (i != position && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, position, lineEnd - position,
                            charset.name());
                    position = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - position + 80) {
                @Override
                public String toString() {
                    // A CR separated from its LF by a refill ends up as the last byte in out, so
                    // it is dropped here.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, getCharset(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buffer, position, limit - position);
                // Mark unbuffered so fillBuffer always actually attempts to fill the buffer
                limit = -1;
                fillBuffer();

                // Try to find LF in the buffered data and return the line if successful.
                for (int i = position; i != limit; i++) {
                    if (buffer[i] == '\n') {
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Returns true if there are no more bytes to be read from the stream.
     */
    public boolean isEof() {
        // limit becomes -1 only in readLine's refill loop, so a fresh reader reports false.
        return limit == -1;
    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     *
     * @throws IOException for errors when closing the underlying {@code InputStream}.
     */
    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                // Setting buffer to null marks the reader closed. A second close does not touch
                // the stream, and readLine then throws IOException.
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * Fills the internal buffer with data from the underlying {@code InputStream}
     * and resets the {@code position} to 0.
     * Only call when buffered data has been exhausted.
     *
     * @throws IOException if an I/O error occurs
     */
    public final void fillBuffer() throws IOException {
        // Overwrites the whole buffer and resets position, so any unread bytes must already have
        // been copied out.
        int n = stream.read(buffer, 0, buffer.length);
        if (n != -1) {
            position = 0;
            limit = n;
        } else {
            EofThrower.throwEof();
        }
    }

    public static Charset getCharset(LineReader aLineReader) {
        return aLineReader.charset;
    }
}
