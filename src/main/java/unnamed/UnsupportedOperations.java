/*
 * Throws a message-less UnsupportedOperationException every time it is called, never returning
 * normally.
 */
package unnamed;

public final class UnsupportedOperations {

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
