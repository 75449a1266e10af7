/*
 * Private key for SPHINCS+. readKey keeps the attributes and the parsed parameters from a key info
 * structure. getEncoded rebuilds a PKCS#8-format encoding from those two. equals and hashCode
 * compare only the encoded parameters, so keys that differ only in attributes count as equal.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

public class SphincsPlusPrivateKey
    implements PrivateKey, Key
{
    /**
     * Transient, so default Java serialization leaves both fields out.
     */
    public transient SphincsPlusParameters keyParameters;
    public transient Asn1Set   algorithmIdentifier;

    public SphincsPlusPrivateKey(KeyInfo keyInfo)
        throws IOException
    {
        this.readKey(keyInfo);
    }

    public final void readKey(KeyInfo keyInfo)
        throws IOException
    {
        algorithmIdentifier = keyInfo.getAttributes();
        keyParameters = (SphincsPlusParameters)KeyReader.read(keyInfo);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof SphincsPlusPrivateKey)
        {
            return Arrays.areEqual(this.keyParameters.getEncoded(), ((SphincsPlusPrivateKey)o).keyParameters.getEncoded());
        }

        return false;
    }

    public final String getAlgorithm()
    {
        return "SPHINCS+";
    }

    public byte[] getEncoded()
    {
        try
        {
            return KeyInfoFactory.create(keyParameters, algorithmIdentifier).getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure yields null instead of an exception.
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        return Arrays.hashCodeOf(keyParameters.getEncoded());
    }
}
