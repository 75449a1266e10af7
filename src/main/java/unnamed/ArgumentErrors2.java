package unnamed;

public final class ArgumentErrors2 {
    /**
     * Always throws. The parts are joined without separators, so ("size ", 5, "x") gives "size
     * 5x".
     */
    public static void throwArgumentError(String prefix, long value, Object source) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(source);
        throw new IllegalArgumentException(builder.toString());
    }
}
