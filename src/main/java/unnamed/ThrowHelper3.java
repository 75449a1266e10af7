package unnamed;

public final class ThrowHelper3 {
    /**
     * Always throws, with str followed by the three values as its message.
     */
    public static void fail(String str, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(str).append(first).append(second).append(third).toString());
    }
}
