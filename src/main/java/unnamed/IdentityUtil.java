/*
 * Returns its argument unchanged, typed as Object.
 */
package unnamed;

public final class IdentityUtil<T> {
    public static <T> Object asObject(T t) {
        return t;
    }
}
