package unnamed;

/**
 * Message info backed by a compact information string and its object table.
 */
public final class RawMessageInfo implements LocationSource {
  public final MessageLite defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public RawMessageInfo(
      MessageLite defaultInstance,
      String info,
      Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;

    // Scan the information string to extract the flags.
    int position = 0;
    int value = info.charAt(position++);
    if (value < 0xD800) {
      flags = value;
    } else {
      int result = value & 0x1FFF;
      int shift = 13;
      while ((value = info.charAt(position++)) >= 0xD800) {
        result |= (value & 0x1FFF) << shift;
        shift += 13;
      }
      // The final char supplies the top bits. Example: 0xD801 then 0x0002 gives 1 | (2 << 13) =
      // 16385.
      flags = result | (value << shift);
    }
  }

  @Override
  public MessageLite getState() {
    return defaultInstance;
  }

  /**
   * Returns the syntax of the protocol buffer: proto2, proto3 or editions.
   *
   * @return the syntax of the protocol buffer
   */
  @Override
  public ProtoSyntax getCamera() {
    // Bit 1 takes precedence over bit 4.
    if ((flags & 1) == 1) {
      return ProtoSyntax.PROTO2;
    }
    if ((flags & 4) == 4) {
      return ProtoSyntax.EDITIONS;
    }

    return ProtoSyntax.PROTO3;
  }

  /**
   * Returns true if this message is MessageSet wire compatible.
   *
   * @return true if this message is MessageSet wire compatible.
   */
  @Override
  public boolean isEnabled() {
    return (flags & 2) == 2;
  }

  /** Returns a string containing information about the fields in a compact form. */
  public String getInfo() {
    return info;
  }

  /**
   * Returns an array of the java class references and the objects in the message info.
   *
   * @return an array of the message info objects.
   */
  public Object[] getObjects() {
    return objects;
  }
}
