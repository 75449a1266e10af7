/*
 * Checked exception created either from a message or around another exception kept as its cause.
 */
package unnamed;

public class RouteException extends Exception {
    public RouteException(String message) {
        super(message);
    }

    public RouteException(Exception exc) {
        super(exc);
    }
}
