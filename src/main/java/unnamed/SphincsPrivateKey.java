/*
 * Private key for the SPHINCS-256 scheme built from a KeyInfo structure; parseKey reads its
 * attributes, the digest algorithm's object identifier and the key parameters. equals and hashCode
 * use only the digest identifier and the key bytes, not the attributes. getEncoded produces the
 * encoding through KeyInfoFactory when a tree digest is present, or otherwise assembles a KeyInfo
 * by hand.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import org.bouncycastle.util.Arrays;

public class SphincsPrivateKey implements PrivateKey, Key {

    /**
     * Transient, so default Java serialization leaves out all three fields.
     */
    public transient KeyAttributes algorithmId;
    public transient ObjectIdentifier parameters;
    public transient SphincsKeyParameters keyData;

    public SphincsPrivateKey(KeyInfo privateKeyInfo) throws IOException {
        parseKey(privateKeyInfo);
    }

    public final void parseKey(KeyInfo keyInfo) throws IOException {
        algorithmId = keyInfo.getAttributes();
        // Stores the identifier of the digest algorithm named in the SPHINCS parameters; equals
        // and hashCode compare this value.
        this.parameters = SphincsParams.getInstance(keyInfo.getKeyAlgorithm().getParameters()).getDigestAlgorithm().getObjectId();
        keyData = (SphincsKeyParameters) KeyParameterFactory.createKey(keyInfo);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof SphincsPrivateKey) {
            SphincsPrivateKey otherKey = (SphincsPrivateKey) o;
            // Compares the key bytes by content rather than by array reference.
            return parameters.sameAs(otherKey.parameters) && Arrays.areEqual(keyData.getKeyData(), ((SphincsPrivateKey) o).keyData.getKeyData());
        } else {
            return false;
        }
    }

    @Override
    public final String getAlgorithm() {
        return "SPHINCS-256";
    }

    @Override
    public byte[] getEncoded() {
        try {
            EncodableObject asn1Key;
            // With a tree digest, encoding goes to KeyInfoFactory; otherwise the algorithm
            // identifier is rebuilt from the stored digest id and the raw key bytes are wrapped in
            // an octet string.
            if (keyData.getTreeDigest() != null) {
                asn1Key = KeyInfoFactory.createKeyInfo(keyData, algorithmId);
            } else {
                AlgorithmId keyIdentifier = new AlgorithmId(PqcIdentifiers.sphincs256, new SphincsParams(new AlgorithmId(parameters)));
                asn1Key = new KeyInfo(keyIdentifier, new OctetString(keyData.getKeyData()), algorithmId);
            }

            return asn1Key.getEncoded();
        } catch (IOException ioe) {

        }
        // Reached only when encoding throws an IOException, in which case null is returned.
        return null;
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public int hashCode() {
        // Adds the identifier's hash to 37 times the content hash of the key bytes.
        return parameters.hashCode() + Arrays.hashCode(keyData.getKeyData()) * 37;
    }
}
