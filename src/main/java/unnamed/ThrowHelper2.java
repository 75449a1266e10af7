package unnamed;

public final class ThrowHelper2 {
    /**
     * Always throws IllegalArgumentException with no message, and never returns normally.
     */
    public static void fail() {
        throw new IllegalArgumentException();
    }
}
