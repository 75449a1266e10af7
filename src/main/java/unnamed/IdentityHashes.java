/*
 * Wraps System.identityHashCode, which ignores any overridden hashCode method.
 */
package unnamed;

public final class IdentityHashes {

    public static final int identityHash(Object obj) {
        return System.identityHashCode(obj);
    }
}
