/*
 * Throws an IllegalStateException with the given message, so it never returns normally.
 */
package unnamed;

public final class Failures {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
