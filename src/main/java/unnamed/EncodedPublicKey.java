package unnamed;

import org.bouncycastle.util.Arrays;

public class EncodedPublicKey
extends ibf {
    public final byte[] encoded;

    /**
     * Key bytes pass through Arrays.clone both when stored and when read.
     */
    public EncodedPublicKey(jbf parameters, byte[] keyBytes) {
        super(true, parameters);
        this.encoded = Arrays.clone(keyBytes);
    }

    public byte[] getEncoded() {
        return Arrays.clone(this.encoded);
    }
}
