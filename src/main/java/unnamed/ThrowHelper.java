package unnamed;

public final class ThrowHelper {

    public static void throwIllegalState(String what, int iconStyleId, Object thumbRenderer) {
        // This always throws, and the message is the three values joined with no separators.
        throw new IllegalStateException(new StringBuilder(what).append(iconStyleId).append(thumbRenderer).toString());
    }

    /**
     * Always throws IllegalArgumentException with no message, and never returns normally.
     */
    public static void fail() {
        throw new IllegalArgumentException();
    }
}
