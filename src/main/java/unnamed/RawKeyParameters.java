package unnamed;

public class RawKeyParameters extends KeyParameters {
    public final byte[] keyBytes;

    public RawKeyParameters(KeyAlgorithm algorithm, byte[] keyBytes) {
        super(false, algorithm);
        // Key bytes pass through ByteArrays.clone both when stored and on every read.
        this.keyBytes = ByteArrays.clone(keyBytes);
    }

    public byte[] getKeyBytesCopy() {
        return ByteArrays.clone(this.keyBytes);
    }

    public byte[] getEncoded() {
        return getKeyBytesCopy();
    }
}
