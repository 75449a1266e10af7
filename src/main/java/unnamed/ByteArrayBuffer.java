/*
 * Concrete AbstractByteArrayBuffer that hands its bytes and flag to the superclass unchanged.
 */
package unnamed;

public class ByteArrayBuffer extends AbstractByteArrayBuffer {

    public ByteArrayBuffer(final byte[] bytes, final boolean flag) {
        super(bytes, flag);
    }

}
