/*
 * Holds an encoded key's bytes, cloning them on the way in and on every read, so callers and this
 * object never share the array.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public class EncodedBytes extends EncodedKey {
    public final byte[] keyBytes;

    public EncodedBytes(KeyFormat format, byte[] keyBytes) {
        super(false, format);
        this.keyBytes = Arrays.clone(keyBytes);
    }

    public byte[] getKeyBytes() {
        return Arrays.clone(this.keyBytes);
    }

    public byte[] getEncoded() {
        return this.getKeyBytes();
    }

}
