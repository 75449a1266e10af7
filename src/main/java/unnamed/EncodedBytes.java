package unnamed;

/**
 * Holds raw key bytes; getEncoded returns the same result as getKeyBytes.
 */
public class EncodedBytes extends EncodedKey {
    public final byte[] keyBytes;

    public EncodedBytes(KeyFormat format, byte[] keyBytes) {
        super(false, format);
        this.keyBytes = ByteArrays.copyOf(keyBytes);
    }

    public byte[] getKeyBytes() {
        return ByteArrays.copyOf(this.keyBytes);
    }

    public byte[] getEncoded() {
        return this.getKeyBytes();
    }

}
