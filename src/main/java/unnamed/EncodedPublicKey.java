package unnamed;

public class EncodedPublicKey
extends ibf {
    public final byte[] encoded;

    /**
     * Key bytes pass through ByteArrays.e both when stored and when read.
     */
    public EncodedPublicKey(jbf parameters, byte[] keyBytes) {
        super(true, parameters);
        this.encoded = ByteArrays.e(keyBytes);
    }

    public byte[] getEncoded() {
        return ByteArrays.e(this.encoded);
    }
}
