/*
 * Parses one Ogg page header from a peekable input. populate checks the 27-byte fixed part and its
 * capture pattern, fills the header fields in order, then reads the segment table and totals the
 * payload. skipToPageOrLimit scans one byte at a time for the next capture pattern and, on a
 * match, resets the peek position so the input stands at the page start.
 */
package unnamed;

import java.io.IOException;

@Deprecated
public final class OggPageHeader {

  public final xue scratchBuffer;
  /**
   * 255 is the largest segment count a page header can declare.
   */
  public final int[] segmentTable = new int[255];

  public int version;

  public int headerType;

  public long granulePosition;

  public long streamSerialNumber;

  public long pageSequenceNumber;

  public long pageChecksum;

  public int segmentCount;

  public int payloadSize;

  public int headerSize;

  public OggPageHeader() {
    scratchBuffer = new xue(255);
  }

  public boolean populate(StreamInput input, boolean quiet) throws IOException {
    // Clears the previous page's values, so that payloadSize sums from zero.
    reset();

    scratchBuffer.Q(27);
    // 1332176723 is the "OggS" capture pattern
    if (!PacketIo.peekFully(input,
            scratchBuffer.e(), 0, 27, quiet)
            || scratchBuffer.J() != 1332176723L) {
      return false;
    }

    version = scratchBuffer.H();
    if (version != 0) {
      // With quiet set, an unsupported revision returns false instead of throwing.
      if (quiet) {
        return false;
      }
      throw StreamParseException.malformed("unsupported bit stream revision");
    }

    headerType = scratchBuffer.H();
    granulePosition = scratchBuffer.v();
    streamSerialNumber = scratchBuffer.x();
    pageSequenceNumber = scratchBuffer.x();
    pageChecksum = scratchBuffer.x();
    segmentCount = scratchBuffer.H();
    // Example: 3 segments give 27 + 3 = 30 header bytes.
    headerSize = segmentCount + 27;

    scratchBuffer.Q(segmentCount);
    if (!PacketIo.peekFully(input,
            scratchBuffer.e(), 0, segmentCount, quiet)) {
      return false;
    }

    for (int i = 0; i < segmentCount; i++) {
      segmentTable[i] = scratchBuffer.H();
      // Example: segment lengths of 255, 255 and 10 give a payload of 520.
      payloadSize += segmentTable[i];
    }

    return true;
  }

  public void reset() {
    version = 0;
    headerType = 0;
    granulePosition = 0;
    streamSerialNumber = 0;
    pageSequenceNumber = 0;
    pageChecksum = 0;
    segmentCount = 0;
    headerSize = 0;
    payloadSize = 0;
  }

  public boolean skipToPageStart(StreamInput input) throws IOException {
    return skipToPageOrLimit(input, -1);
  }

  public boolean skipToPageOrLimit(StreamInput input, long limit) throws IOException {
    mr0.a(input.getPosition() == input.getPeekPosition());
    scratchBuffer.Q(4);
    // A limit of -1 means there is no bound; otherwise the 4-byte window must end before the
    // limit. Each miss moves on by one byte.
    while ((limit == -1 || input.getPosition() + 4 < limit)
        && PacketIo.peekFully(input,
            scratchBuffer.e(), 0, 4, true)) {
      scratchBuffer.U(0);
      if (scratchBuffer.J() == 1332176723L) {
        input.resetPeekPosition();
        return true;
      }
      input.skipFully(1);
    }
    // No page found: skip the rest up to the limit or the end of the input
    while ((limit == -1 || input.getPosition() < limit) && input.skip(1) != -1) {}
    return false;
  }
}
