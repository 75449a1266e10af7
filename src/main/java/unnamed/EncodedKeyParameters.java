package unnamed;

import org.bouncycastle.util.Arrays;

public class EncodedKeyParameters extends KeyParameters {

    public byte[] encoded;

    public EncodedKeyParameters(KeyDomain flags, byte[] encoded) {
        super(false, flags);
        // Stored and returned arrays both go through Arrays.clone.
        this.encoded = Arrays.clone(encoded);
    }

    public byte[] getEncoded() {
        return Arrays.clone(encoded);
    }
}
