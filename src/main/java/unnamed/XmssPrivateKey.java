/*
 * XMSS PrivateKey built from a PrivateKeyInfo: init keeps the attribute set, reads the digest OID
 * from the algorithm parameters, and converts the info into key parameters. getEncoded later turns
 * those parameters back into PKCS#8 bytes. equals and hashCode both use only the OID and the key
 * bytes.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivateKey;
import org.bouncycastle.util.Arrays;

public class XmssPrivateKey
    implements PrivateKey
{
    /**
     * Transient, so default Java serialization leaves all three fields unset.
     */
    public transient XmssKeyParams keyParams;
    public transient ObjectIdentifier oid;
    public transient Asn1Set algorithmId;

    public XmssPrivateKey(PrivateKeyInfo keyInfo)
        throws IOException
    {
        init(keyInfo);
    }

    public final void init(PrivateKeyInfo keyInfo)
        throws IOException
    {
        this.algorithmId = keyInfo.getAlgorithm();

        AlgorithmIdentifier encAlgId = keyInfo.getPrivateKeyAlgorithm();

        XMSSMTKeyParams mtParams = XMSSMTKeyParams.getInstance(encAlgId.getParameters());

        this.oid = mtParams.getDigest().getOid();

        this.keyParams = (XmssKeyParams)PrivateKeyFactory.createKey(keyInfo);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (o instanceof XmssPrivateKey)
        {
            XmssPrivateKey other = (XmssPrivateKey)o;
            if (oid.isEqualTo(other.oid) && Arrays.areEqual(keyParams.getKey(), other.keyParams.getKey()))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getAlgorithm()
    {
        return "XMSS";
    }

    @Override
    public byte[] getEncoded()
    {
        try
        {
            PrivateKeyInfo pki = PrivateKeyInfoFactory.createPrivateKeyInfo(keyParams, algorithmId);

            return pki.getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure is reported as null instead of being thrown.
            return null;
        }
    }

    @Override
    public String getFormat()
    {
        return "PKCS#8";
    }

    @Override
    public int hashCode()
    {
        // Uses the same two inputs as equals, so equal keys get equal hashes.
        return oid.hashCode() + Arrays.hashCode(keyParams.getKey()) * 37;
    }
}
