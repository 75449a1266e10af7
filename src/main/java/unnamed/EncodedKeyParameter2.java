/*
 * Wraps an algorithm identifier together with encoded bytes. The array is copied on construction
 * and on each getEncoded call, so arrays passed in or returned are separate from the stored copy.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public class EncodedKeyParameter2 extends CallbackWrapper {
    public byte[] encoded;

    public EncodedKeyParameter2(AlgorithmIdentifier algorithmIdentifier, byte[] bArr) {
        super(true, algorithmIdentifier);
        this.encoded = Arrays.clone(bArr);
    }

    public byte[] getEncoded() {
        return Arrays.clone(this.encoded);
    }
}
