package unnamed;

public final class ThrowHelper {

    public static void throwIllegalState(String what, int iconStyleId, Object thumbRenderer) {
        // This always throws, and the message is the three values joined with no separators.
        throw new IllegalStateException(new StringBuilder(what).append(iconStyleId).append(thumbRenderer).toString());
    }
}
