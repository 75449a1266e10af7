/*
 * Every method here throws IllegalArgumentException or IllegalStateException with the given
 * message and never returns normally. The Void variants let a call stand where a value is
 * expected.
 */
package unnamed;

public final class PreconditionsKt {
    public static void failWithMessage(String string, Object object, Object object2, Object object3, Object object4) {
        // The parts are joined with no separator, so ("bad ", 1, 2, 3, 4) gives "bad 1234", and a
        // null part shows as "null".
        throw new IllegalArgumentException(string + object + object2 + object3 + object4);
    }

    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final Void failIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static final Void failIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
