/*
 * Combines two Digestible parts into one key whose digest, equality and hash code all depend on
 * both, with the source key fed to the digest before the signature.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * Cache key combining a source key and a signature; both are fed into the digest.
 */
public final class DataCacheKey implements Digestible {
    public final Digestible sourceKey;
    public final Digestible signature;

    public DataCacheKey(Digestible sourceKey, Digestible signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The order matters, since feeding the parts the other way round gives a different byte
        // sequence and so generally a different digest.
        sourceKey.updateDigest(messageDigest);
        signature.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // For example, part hashes 2 and 3 give 31 * 2 + 3 = 65, while the same parts swapped give
        // 31 * 3 + 2 = 95.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey="
                + sourceKey
                + ", signature="
                + signature
                + '}';
    }
}
