// Stand-in for the map SDK's native renderer: a byte buffer, kept on the JVM.
package com.rallevia.core;

/**
 * An immutable block of bytes.
 */
public class BinaryData {
  private final byte[] data;

  public BinaryData(byte[] data) {
    this.data = (data == null) ? new byte[0] : data.clone();
  }

  public byte[] getData() {
    return data.clone();
  }
}
