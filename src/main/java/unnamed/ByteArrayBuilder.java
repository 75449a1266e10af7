/*
 * Growable byte buffer that appends one byte at a time and returns a copy trimmed to the written
 * length.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayBuilder extends AbstractBuffer<byte[]> {

  public byte[] buffer;
  public int size;

  /**
   * size starts at buffer.length, so the given bytes count as content and appends go after them.
   */
  public ByteArrayBuilder(byte[] buffer) {
    this.buffer = buffer;
    this.size = buffer.length;
    ensureCapacity(10);
  }

  public void ensureCapacity(int i) {
    if (buffer.length < i) {
      // The new length comes from RangeUtils.atLeast applied to the requested size and twice the
      // current length.
      buffer = Arrays.copyOf(buffer, RangeUtils.atLeast(i, buffer.length * 2));
    }
  }

  public int getSize() {
    return size;
  }

  public final void append(byte b) {
    AbstractBuffer.ensureCapacity$default(this, 0, 1, null);
    byte[] bArr = buffer;
    int size = getSize();
    this.size = size + 1;
    bArr[size] = b;
  }

  public byte[] toByteArray() {
    // Returns a copy, so later appends never change an array already handed out.
    return Arrays.copyOf(this.buffer, getSize());
  }
}
