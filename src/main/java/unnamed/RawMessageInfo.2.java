/*
 * Wraps a schema default instance, an encoded info string and its object table, and decodes a
 * flags integer from the string's leading chars once, for isProto2 and getKind.
 */
package unnamed;

public final class RawMessageInfo implements MessageInfo {
  public final ProtoSchema defaultInstance;
  public final int flags;
  public final String encodedInfo;
  public final Object[] objects;

  public RawMessageInfo(ProtoSchema defaultInstance, String encodedInfo, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.encodedInfo = encodedInfo;
    this.objects = objects;

    // Flags are packed 13 bits per char; the first char below 0xD800 ends them
    char value = encodedInfo.charAt(0);
    if (value < 0xD800) {
      this.flags = value;
    } else {
      // For chars 0xE001 then 0x0002 this gives 1 | (2 << 13) = 16385; a string whose chars never
      // drop below 0xD800 runs past its end.
      int result = value & 0x1fff;
      int offset = 13;
      int index=1;
      while ((value = encodedInfo.charAt(index++))  >= 0xD800) {
        result |= (value & 0x1fff) << offset;
        offset += 13;
      }
      result |= value << offset;
      this.flags = result;
    }
  }

  public final String getEncodedInfo() {
    return encodedInfo;
  }

  public final Object[] getObjects() {
    return objects;
  }

  @Override
  public final ProtoSchema getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final boolean isProto2() {
    return (flags & 0x2) == 0x2;
  }

  @Override
  public final int getKind() {
    // Bit 0 wins and gives 1; otherwise bit 2 gives 3, else 2. Flags 5 give 1 and flags 4 give 3.
    return (flags & 0x1) != 0
        ? 1
        : (flags & 0x4) == 0x4
        ? 3
        : 2;
  }
}
