/*
 * Reads values of 0 to 63 bits from a byte stream, packing bytes into a 64-bit buffer in
 * least-significant-first or most-significant-first order. readBits tops the buffer up through
 * fillBuffer, then slices bits off with takeBits or, when the buffer cannot hold enough, finishes
 * the value from one extra byte in readBitsFromStream. The buffer, its bit count and the stream
 * are mutable state shared by every read.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class BitReader2 implements Closeable {

  public final PositionInputStream input;

  public final ByteOrder byteOrder;

  /**
   * In little-endian order the oldest pending bit sits at bit 0; in big-endian order the valid
   * bits are the low bitCount bits, oldest highest, and bits above them may be leftovers that
   * every read masks off.
   */
  public long bitBuffer;

  public int bitCount;

  /**
   * Entry i has its low i bits set, so MASKS[0] is 0 and MASKS[3] is 7; there is no entry 64, so a
   * read never asks for 64 bits.
   */
  public static final long[] MASKS = new long[64];

  static  {
    for(int i = 1; i <= 63; ++i) {
      MASKS[i] = (MASKS[i - 1] << 1) + 1L;
    }

  }

  public BitReader2(InputStream in, ByteOrder byteOrder) {
    this.input = new PositionInputStream(in);
    this.byteOrder = byteOrder;
  }

  public void alignToByte() {
    int alignBits = this.bitCount % 8;
    if (alignBits > 0) {
      this.takeBits(alignBits);
    }
  }

  public long remainingBits() throws IOException {
    return this.bitCount + this.input.available() * 8L;
  }

  @Override
  public void close() throws IOException {
    this.input.close();
  }

  public int getBitCount() {
    return this.bitCount;
  }

  public void reset() {
    this.bitBuffer = 0L;
    this.bitCount = 0;
  }

  public final boolean fillBuffer(int count) throws IOException {
    // The 57 cap keeps each byte fitting: at 56 held bits one more byte fills all 64. Returns true
    // at end of stream and leaves any bytes already read in the buffer.
    while(this.bitCount < count && this.bitCount < 57) {
      long nextByte = (long)this.input.read();
      if (nextByte < 0L) {
        return true;
      }

      if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
        this.bitBuffer |= nextByte << this.bitCount;
      } else {
        this.bitBuffer = this.bitBuffer << 8 | nextByte;
      }

      this.bitCount += 8;
    }

    return false;
  }

  public long getPosition() {
    return this.input.getCount();
  }

  // Completes a read that needs more bits than the buffer holds by taking them from one more byte
  public final long readBitsFromStream(int count) throws IOException {
    // From readBits, bitCount is at least 57 here, so shiftLeft is 1 to 6. Example: with 59 bits
    // held and count 63, 4 bits come from the new byte and its other 4 stay buffered.
    int shiftLeft = count - this.bitCount;
    int shiftRight = 8 - shiftLeft;
    long byteFetch = (long)this.input.read();
    if (byteFetch < 0L) {
      return byteFetch;
    }
    long bitsFetch;
    long nextFetch;
    if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
      bitsFetch = this.bitBuffer |= (byteFetch & MASKS[shiftLeft]) << this.bitCount;
      nextFetch = byteFetch >>> shiftLeft & MASKS[shiftRight];
    } else {
      this.bitBuffer <<= shiftLeft;
      bitsFetch = this.bitBuffer |= byteFetch >>> shiftRight & MASKS[shiftLeft];
      nextFetch = byteFetch & MASKS[shiftRight];
    }

    long result = bitsFetch & MASKS[count];
    this.bitBuffer = nextFetch;
    this.bitCount = shiftRight;
    return result;
  }

  public long readBits(int count) throws IOException {
    if (count >= 0 && count <= 63) {
      if (this.fillBuffer(count)) {
        // -1 cannot be a real result, because every returned value is masked to at most 63 bits
        // and so is never negative.
        return -1L;
      } else {
        return this.bitCount < count ? this.readBitsFromStream(count) : this.takeBits(count);
      }
    } else {
      ArgumentChecks.fail("count must not be negative or greater than 63");
      return 0L;
    }
  }

  public final long takeBits(int count) {
    long bitsOut;
    if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
      bitsOut = this.bitBuffer & MASKS[count];
      this.bitBuffer >>>= count;
    } else {
      bitsOut = this.bitBuffer >> this.bitCount - count & MASKS[count];
    }

    this.bitCount -= count;
    return bitsOut;
  }
}
