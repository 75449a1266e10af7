/*
 * Wraps a byte or char array by passing it to BufferBase's matching constructor.
 */
package unnamed;

public class ArrayWrapper extends BufferBase {
    public ArrayWrapper(byte[] bytes) {
        super(bytes);
    }

    public ArrayWrapper(char[] data) {
        super(data);
    }
}
