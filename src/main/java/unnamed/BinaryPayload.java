/*
 * Contract for a payload that exposes a byte array and a separate length value.
 */
package unnamed;

public interface BinaryPayload {

    public int getLength();

    public byte[] getBytes();
}
