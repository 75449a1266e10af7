/*
 * Wraps a parsed LMS public key as a java.security.PublicKey. The constructor parses a KeyInfo
 * into key, getEncoded re-encodes it through KeyEncoder, and equals and hashCode use the inner
 * key's own encoding.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import org.bouncycastle.util.Arrays;

public class LmsPublicKey implements PublicKey, Key {
    /**
     * Transient, so default serialization skips it; only parseKey assigns it.
     */
    public transient AbstractEncodableKey key;

    public final void parseKey(KeyInfo info) throws IOException {
        this.key = (AbstractEncodableKey) KeyParser.parse(info);
    }

    public LmsPublicKey(KeyInfo lmsPublicKey) throws IOException {
        parseKey(lmsPublicKey);
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public byte[] getEncoded() {
        try {
            return KeyEncoder.encode(this.key).getEncoded();
        } catch (IOException e) {
            // An encoding failure returns null rather than throwing.
            return null;
        }
    }

    @Override
    public final String getAlgorithm() {
        return "LMS";
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            return true;
        }
        if (!(o instanceof LmsPublicKey)) {
            return false;
        }
        LmsPublicKey other = (LmsPublicKey) o;
        try {
            result = Arrays.areEqual(this.key.getEncoded(), other.key.getEncoded());
        } catch (IOException e) {
            // Keys that fail to encode count as unequal.
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        try {
            return Arrays.hashCode(this.key.getEncoded());
        } catch (IOException e) {
            // An encoding failure gives the fixed hash -1.
            return -1;
        }
    }
}
