package unnamed;

public final class ArgumentErrors {
    /**
     * Throws an {@link IllegalArgumentException} whose message joins the given parts in order.
     */
    public static void fail(String prefix, int first, Object separator, int second) {
        // Never returns normally, e.g. fail("size ", 3, " > ", 2) throws with the message "size 3
        // > 2".
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }
}
