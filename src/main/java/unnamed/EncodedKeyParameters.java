package unnamed;

public class EncodedKeyParameters extends KeyParameters {

    public byte[] encoded;

    public EncodedKeyParameters(KeyDomain flags, byte[] encoded) {
        super(false, flags);
        // Stored and returned arrays both go through ByteArrays.clone.
        this.encoded = ByteArrays.clone(encoded);
    }

    public byte[] getEncoded() {
        return ByteArrays.clone(encoded);
    }
}
