/*
 * Passes every StreamInput call unchanged to one wrapped input and returns its result, holding no
 * state of its own. Read position, peek position, length and end-of-input results all belong to
 * the wrapped input, and its exceptions propagate as they are.
 */
package unnamed;

import java.io.IOException;

/** Forwards every call to a wrapped {@link StreamInput}. */
@Deprecated
public class ForwardingInput implements StreamInput {

  /**
   * Public, so callers can also reach the wrapped input directly; calls made that way move the
   * same positions this wrapper reports.
   */
  public final StreamInput input;

  public ForwardingInput(StreamInput input) {
    this.input = input;
  }

  @Override
  public int skipBytes(int length) throws IOException {
    // Arguments are passed through without any check, so their valid ranges are whatever the
    // wrapped input accepts.
    return input.skipBytes(length);
  }

  @Override
  public boolean readFullyOrEnd(byte[] buffer, int start, int length, boolean last)
      throws IOException {
    return input.readFullyOrEnd(buffer, start, length, last);
  }

  @Override
  public void resetPeekPosition() {
    // Resets the wrapped input's peek position, the same one that peekBytes, peekFully and
    // advancePeekPosition move.
    input.resetPeekPosition();
  }

  @Override
  public boolean peekFullyOrEnd(byte[] buffer, int start, int length, boolean last)
      throws IOException {
    return input.peekFullyOrEnd(buffer, start, length, last);
  }

  @Override
  public long getPeekPosition() {
    return input.getPeekPosition();
  }

  @Override
  public void advancePeekPosition(int length) throws IOException {
    input.advancePeekPosition(length);
  }

  @Override
  public long getLength() {
    return input.getLength();
  }

  @Override
  public long getPosition() {
    return input.getPosition();
  }

  @Override
  public int peekBytes(byte[] buffer, int offset, int length) throws IOException {
    return input.peekBytes(buffer, offset, length);
  }

  @Override
  public void skipFully(int length) throws IOException {
    input.skipFully(length);
  }

  @Override
  public boolean skipFullyOrEnd(int n, boolean last) throws IOException {
    return input.skipFullyOrEnd(n, last);
  }

  @Override
  public void peekFully(byte[] buffer, int start, int length) throws IOException {
    input.peekFully(buffer, start, length);
  }

  @Override
  public int read(byte[] buffer, int start, int length) throws IOException {
    return input.read(buffer, start, length);
  }

  @Override
  public void readFully(byte[] buffer, int start, int length) throws IOException {
    input.readFully(buffer, start, length);
  }
}
