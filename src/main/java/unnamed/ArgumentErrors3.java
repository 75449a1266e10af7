package unnamed;

public final class ArgumentErrors3 {
    /**
     * The message is val, key and msg joined with no separators.
     */
    public static void throwIllegalArgument(String val, int key, Object msg) {
        StringBuilder bld = new StringBuilder();
        bld.append(val);
        bld.append(key);
        bld.append(msg);
        throw new IllegalArgumentException(bld.toString());
    }
}
