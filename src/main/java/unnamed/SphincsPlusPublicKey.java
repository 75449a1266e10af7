/*
 * JCA PublicKey that wraps key parameters parsed from a PublicKeyInfo. The algorithm name is
 * "SPHINCS+-" followed by the upper-cased parameter-set name. The encoding rebuilds a
 * PublicKeyInfo from the parameters and reports the format X.509. Equality and hash both work on
 * the parameters' encoded bytes through Bouncy Castle's Arrays, so they agree with each other.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import org.bouncycastle.util.Arrays;

public class SphincsPlusPublicKey implements PublicKey, Key {

    /**
     * Being transient, these parameters are skipped by default Java serialization.
     */
    public transient EcPublicKey keyParams;

    public SphincsPlusPublicKey(PublicKeyInfo publicKeyInfo)
      throws IOException {
        this.parseKey(publicKeyInfo);
    }

    public final void parseKey(PublicKeyInfo keyInfo)
      throws IOException {
        // If the factory returns anything other than an EcPublicKey, the cast throws
        // ClassCastException.
        this.keyParams = (EcPublicKey) KeyParamsFactory.createKey(keyInfo);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SphincsPlusPublicKey) {
            SphincsPlusPublicKey other = (SphincsPlusPublicKey) obj;
            return Arrays.areEqual(this.keyParams.getEncoded(), other.keyParams.getEncoded());
        } else {
            return false;
        }
    }

    @Override
    public final String getAlgorithm() {
        return "SPHINCS+-" + StringCase.toUpperCase(this.keyParams.getParameters().getName());
    }

    @Override
    public byte[] getEncoded() {
        try {
            return PublicKeyInfoFactory.createPublicKeyInfo(this.keyParams).getEncoded();
        } catch (IOException e) {
            // An encoding failure returns null instead of throwing, as the PublicKey contract
            // allows.
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.keyParams.getEncoded());
    }
}
