package unnamed;

/**
 * A gap buffer that supports efficient small edits near the gap.
 */
public final class GapBuffer {
  /**
   * Invariant: 0 <= gapStart <= gapEnd <= capacity. The text is buffer[0, gapStart) followed by
   * buffer[gapEnd, capacity).
   */
  public int capacity;
  public char[] buffer;
  public int gapStart;
  public int gapEnd;

  public GapBuffer(char[] text, int gapStart, int gapEnd) {
    this.capacity = text.length;
    this.buffer = text;
    this.gapStart = gapStart;
    this.gapEnd = gapEnd;
  }

  public final void appendTo(StringBuilder buffer) {
    buffer.append(this.buffer, 0, this.gapStart);
    buffer.append(this.buffer, this.gapEnd, (this.capacity - this.gapEnd));
  }

  /**
   * Moves the gap so that it covers the range {@code [start..end)}.
   */
  public final void replaceRange(int start, int end) {
    // Shift the gap so that it's at the start of the replacement range.
    if (start < this.gapStart && end <= this.gapStart) {
      // Move the gap left.
      int bytesToMove = this.gapStart - end;
      // The characters in [start, end) fall into the gap and are discarded. For example, gap [10,
      // 15) with range [4, 6) moves 4 characters and leaves gap [4, 11).
      ArrayCopy.copyChars(
          this.buffer, this.buffer, (this.gapEnd - bytesToMove), end, this.gapStart);
      this.gapStart = start;
      this.gapEnd -= bytesToMove;
    } else if (start < this.gapStart && end >= this.gapStart) {
      // The range straddles the gap. end is logical, so it is shifted by the gap length to find
      // the physical end.
      this.gapEnd = end + this.gapLength();
      this.gapStart = start;
    } else {
      // Move the gap right.
      start += this.gapLength();
      end += this.gapLength();
      // start and end are physical here. The characters between the old gapEnd and start slide
      // left to gapStart.
      int bytesToMove = start - this.gapEnd;
      ArrayCopy.copyChars(
          this.buffer, this.buffer, this.gapStart, this.gapEnd, start);
      this.gapStart += bytesToMove;
      this.gapEnd = end;
    }
  }

  public final int gapLength() {
    return this.gapEnd - this.gapStart;
  }

  /**
   * n is a logical index, and positions at or past gapStart skip over the gap.
   */
  public final char charAt(int n) {
    if (n < this.gapStart) {
      return this.buffer[n];
    } else {
      return this.buffer[n - this.gapStart + this.gapEnd];
    }
  }

  public final int length() {
    return this.capacity - this.gapLength();
  }

  /**
   * minimumCapacity is the room needed in the gap. For example, capacity 8, gap 2 and need 10
   * gives a shortfall of 8, so capacity grows to 16.
   */
  public final void ensureCapacity(int minimumCapacity) {
    if (minimumCapacity <= this.gapLength()) {
      return;
    }
    int capacityNeeded = minimumCapacity - this.gapLength();

    // Double the capacity until there is enough room.
    int newCapacity = this.capacity;
    do {
      newCapacity *= 2;
    } while (newCapacity - this.capacity < capacityNeeded);

    char[] newBuffer = new char[newCapacity];

    // Copy over the start of the buffer.
    ArrayCopy.copyChars(
        this.buffer, newBuffer, 0, 0, this.gapStart);

    // Copy over the end of the buffer.
    int sizeOfEndOfBuffer = this.capacity - this.gapEnd;
    int newEnd = newCapacity - sizeOfEndOfBuffer;
    // The tail stays at the end of the new array, so all the added room joins the gap. The last
    // argument equals the old capacity.
    ArrayCopy.copyChars(
        this.buffer, newBuffer, newEnd, this.gapEnd, sizeOfEndOfBuffer + this.gapEnd);

    this.buffer = newBuffer;
    this.capacity = newCapacity;
    this.gapEnd = newEnd;
  }

  public final void insert(int start, int end, String text) {
    // The gap must already hold the text minus the replaced length, because replaceRange then
    // widens it by end - start.
    ensureCapacity((text.length() - ((end - start))));
    replaceRange(start, end);
    // The text is placed at the start of the gap, and gapStart then moves past it.
    CharArrays.write(text, this.buffer, this.gapStart);
    this.gapStart += text.length();
  }

  // The contents are not exposed through toString.
  @Override
  public String toString() {
    return "";
  }
}
