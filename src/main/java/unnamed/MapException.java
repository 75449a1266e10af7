/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package unnamed;

public class MapException extends Exception {
    public MapException(String message) {
        super(message);
    }
}
