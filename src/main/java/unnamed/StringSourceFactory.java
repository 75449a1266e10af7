package unnamed;

/**
 * Wraps a plain string in a [FlowSource].
 */
public final class StringSourceFactory {

    /**
     * Each call builds a new SingleProcessCoordinator around the given string.
     */
    public static final FlowSource create(String str) {
        return new SingleProcessCoordinator(str);
    }
}
