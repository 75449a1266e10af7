/*
 * Every method throws and none returns normally. Messages are joined with no separators, so
 * fail("x", 1, null, 'y') gives "x1nully".
 */
package unnamed;

/** Static helpers for throwing {@link IllegalStateException}, {@link IllegalArgumentException} and
 * {@link UnsupportedOperationException}. */
public final class ThrowHelper {

    public static void throwIllegalState(String what, int iconStyleId, Object thumbRenderer) {
        throw new IllegalStateException(new StringBuilder(what).append(iconStyleId).append(thumbRenderer).toString());
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void fail(String str, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(str).append(first).append(second).append(third).toString());
    }

    /** Throws an {@link UnsupportedOperationException} with the given message. */
    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIllegalArgument(Object paramName, Object message) {
        // Concatenating with an empty string turns a null argument into "null" instead of failing,
        // e.g. (null, "bad") gives "nullbad".
        throw new IllegalArgumentException(
                paramName + "" + message
        );
    }
}
