/*
 * Helpers for optional tka casts and a shared empty dla array.
 */
package unnamed;

public final class TypeHelpersKt {
    /**
     * One shared zero-length array, so callers do not allocate a new one each time.
     */
    public static final dla[] EMPTY_ARRAY = new dla[0];

    /**
     * Returns obj cast to tka when it is one, and null otherwise, including for null input.
     */
    public static final tka asTypeOrNull(Object obj) {
        if (obj instanceof tka) {
            return (tka) obj;
        }
        return null;
    }

    public static final tka toTypeOrNull(Object obj) {
        return asTypeOrNull(obj);
    }

    public static final dla[] getEmptyArray() {
        return EMPTY_ARRAY;
    }
}
