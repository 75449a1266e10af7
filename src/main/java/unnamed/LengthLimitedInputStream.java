package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} that counts the bytes read from the wrapped InputStream and fails
 * when the stream ends before the expected length was read.
 */
public final class LengthLimitedInputStream extends FilterInputStream {

  public final long expectedLength;
  public int bytesRead;

  public LengthLimitedInputStream(InputStream inputStream, long expectedLength) {
    super(inputStream);
    this.expectedLength = expectedLength;
  }

  /** Wraps the stream so that reading fewer bytes than the given length is reported. */
  public static InputStream wrap(InputStream inputStream, long length) {
    return new LengthLimitedInputStream(inputStream, length);
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports the larger of the bytes still expected and what the wrapped stream has, cast to int.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  @Override
  public synchronized int read() throws IOException {
    int read = super.read();
    // A single-byte read counts as 1, and end of stream is passed on as -1.
    countBytes(read >= 0 ? 1 : -1);
    return read;
  }

  @Override
  public int read(byte[] b) throws IOException {
    // Goes through the three-argument read so bytes are counted exactly once.
    return read(b, 0, b.length);
  }

  @Override
  public synchronized int read(byte[] b, int off, int len) throws IOException {
    return countBytes(super.read(b, off, len));
  }

  /**
   * End of stream (a negative length) before expectedLength bytes have been counted throws. For
   * example, expected 100 with 60 read fails, while a later -1 after all 100 is passed through.
   */
  public final int countBytes(int length) throws IOException {
    if (length >= 0) {
      bytesRead += length;
    } else if (expectedLength - bytesRead > 0) {
      throw new IOException(
          "Failed to read all expected data, expected: "
              + expectedLength
              + ", but read: "
              + bytesRead);
    }
    return length;
  }
}
