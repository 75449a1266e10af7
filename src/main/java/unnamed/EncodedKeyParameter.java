package unnamed;

public class EncodedKeyParameter
    extends KeyParameter
{
    public final byte[] encoded;

    public EncodedKeyParameter(KeyType type, byte[] encoded)
    {
        super(true, type);

        this.encoded = ByteArrays.copy(encoded);
    }

    public byte[] getEncoded()
    {
        return copyEncoded();
    }

    public byte[] copyEncoded()
    {
        return ByteArrays.copy(encoded);
    }
}
