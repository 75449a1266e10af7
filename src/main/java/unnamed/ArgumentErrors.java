/*
 * Builds an IllegalArgumentException message by appending a prefix, numbers and objects with no
 * added spacing, then throws it; no method here returns normally.
 */
package unnamed;

public final class ArgumentErrors {
    /**
     * Throws an {@link IllegalArgumentException} whose message joins the given parts in order.
     */
    public static void fail(String prefix, int first, Object separator, int second) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Example: prefix "size=", value 7 and source " bytes" give "size=7 bytes"; a null prefix
     * throws NullPointerException from the StringBuilder constructor instead.
     */
    public static void throwArgumentError(String prefix, long value, Object source) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(source);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalArgument(String val, int key, Object msg) {
        StringBuilder bld = new StringBuilder();
        bld.append(val);
        bld.append(key);
        bld.append(msg);
        throw new IllegalArgumentException(bld.toString());
    }
}
