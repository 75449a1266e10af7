/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package unnamed;

public final class InitializationException
extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
