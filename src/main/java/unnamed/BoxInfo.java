/*
 * Immutable record of four ints: offset, flags, count and size. The static read fills them from a
 * ParsableByteArray through interleaved calls on that array. isFlagSet tests bit 0x10 of flags,
 * and getType returns a fixed constant.
 */
package unnamed;

@Deprecated
public final class BoxInfo implements Typed {

  public final int offset;
  public final int flags;
  public final int count;
  public final int size;

  public BoxInfo(int offset, int flags, int count, int size) {
    this.offset = offset;
    this.flags = flags;
    this.count = count;
    this.size = size;
  }

  public static BoxInfo read(ParsableByteArray input) {
    int offset = input.u();
    input.V(8);
    int flags = input.u();
    int count = input.u();
    input.V(4);
    int size = input.u();
    input.V(12);

    return new BoxInfo(offset, flags, count, size);
  }

  public boolean isFlagSet() {
    // True only when bit 0x10 is set: flags 0x13 masks to 0x10, which equals 16, so the result is
    // true; flags 0x0F masks to 0 and gives false.
    return (flags & 0x10) == 16;
  }

  @Override
  public int getType() {
    return 1751742049;
  }
}
