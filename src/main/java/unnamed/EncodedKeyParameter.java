/*
 * Holds encoded key bytes apart from the caller's arrays. The constructor clones its input, and
 * both getters return fresh clones.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public class EncodedKeyParameter
    extends KeyParameter
{
    public final byte[] encoded;

    public EncodedKeyParameter(KeyType type, byte[] encoded)
    {
        super(true, type);

        this.encoded = Arrays.clone(encoded);
    }

    public byte[] getEncoded()
    {
        return copyEncoded();
    }

    public byte[] copyEncoded()
    {
        return Arrays.clone(encoded);
    }
}
