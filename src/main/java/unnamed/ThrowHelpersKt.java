/*
 * Helpers that always throw and never return. failIllegalState is typed Void so it can sit where a
 * value is expected.
 */
package unnamed;

public final class ThrowHelpersKt {
    public static final Void failIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static final void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
