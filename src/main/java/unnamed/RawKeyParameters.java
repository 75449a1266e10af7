package unnamed;

import org.bouncycastle.util.Arrays;

public class RawKeyParameters extends KeyParameters {
    public final byte[] keyBytes;

    public RawKeyParameters(KeyAlgorithm algorithm, byte[] keyBytes) {
        super(false, algorithm);
        // Key bytes pass through Arrays.clone both when stored and on every read.
        this.keyBytes = Arrays.clone(keyBytes);
    }

    public byte[] getKeyBytesCopy() {
        return Arrays.clone(this.keyBytes);
    }

    public byte[] getEncoded() {
        return getKeyBytesCopy();
    }
}
