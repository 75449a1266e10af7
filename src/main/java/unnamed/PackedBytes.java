/*
 * ByteValue subtype that passes the data and copy flag straight through.
 */
package unnamed;

public class PackedBytes extends ByteValue {
  public PackedBytes(byte[] data, boolean copyData) {
    super(data, copyData);
  }
}
