package unnamed;

public class EncodedKeyParameter2 extends CallbackWrapper {
    public byte[] encoded;

    public EncodedKeyParameter2(AlgorithmIdentifier algorithmIdentifier, byte[] bArr) {
        super(true, algorithmIdentifier);
        // Copied here and in getEncoded, so callers' arrays are not shared.
        this.encoded = ByteArrays.clone(bArr);
    }

    public byte[] getEncoded() {
        return ByteArrays.clone(this.encoded);
    }
}
