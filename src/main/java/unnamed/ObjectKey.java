package unnamed;

import java.security.MessageDigest;
import com.google.common.base.Preconditions;

/**
 * A key that delegates {@link Object#equals(Object)} and {@link Object#hashCode()} to a wrapped
 * object and digests the wrapped object's {@link Object#toString()} form.
 */
public final class ObjectKey implements Digestible {
    public final Object object;

    /**
     * Constructor for an {@link ObjectKey} object.
     *
     * @param object The {@link Object} used as a key value.
     */
    public ObjectKey(Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Uses only the UTF-8 bytes of toString(), so objects with the same string form digest the
        // same even when equals() tells them apart.
        messageDigest.update(object.toString().getBytes(Digestible.utf8Charset));
    }

    /**
     * Equal only to another ObjectKey whose wrapped objects are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }

}
