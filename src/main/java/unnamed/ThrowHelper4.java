package unnamed;

/** Static helper for throwing {@link UnsupportedOperationException}. */
public final class ThrowHelper4 {
    /** Throws an {@link UnsupportedOperationException} with the given message. */
    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
