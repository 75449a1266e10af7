/*
 * Extends BaseReader with a read of bytes into data starting at offset.
 */
package unnamed;

public interface ByteReader extends BaseReader {
    int read(byte[] data, int offset, int length);
}
