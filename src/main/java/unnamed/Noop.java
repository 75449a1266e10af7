package unnamed;

/**
 * Holds only a static method whose body is empty.
 */
public final class Noop {

    /**
     * An empty method that does nothing.
     */
    public static void doNothing() {
    }
}
