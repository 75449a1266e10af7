/*
 * Checked exception that carries only a message and adds no fields.
 */
package unnamed;

public final class RouteFormatException extends Exception {

    public RouteFormatException(final String s) {
        super(s);
    }
}
