/*
 * Subclass of ByteArrayValue that adds nothing and passes both arguments straight to its
 * constructor.
 */
package unnamed;

public class BytesHolder extends ByteArrayValue {

    public BytesHolder(byte[] bytes, boolean flag) {
        super(bytes, flag);
    }
}
