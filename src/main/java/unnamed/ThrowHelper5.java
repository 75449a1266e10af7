package unnamed;

public final class ThrowHelper5 {
    /**
     * Always throws; paramName and message are joined without a separator.
     */
    public static void throwIllegalArgument(Object paramName, Object message) {
        throw new IllegalArgumentException(
                paramName + "" + message
        );
    }
}
