/*
 * Wraps any throwable in an unchecked RuntimeException and throws it.
 */
package unnamed;

public final class Exceptions {
    public static void propagate(Throwable cause) {
        throw new RuntimeException(cause);
    }
}
