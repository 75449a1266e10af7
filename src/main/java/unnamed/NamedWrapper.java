/*
 * RoutingException subtype built from a message alone.
 */
package unnamed;

public final class NamedWrapper extends RoutingException {
    public NamedWrapper(String message) {
        super(message, null, 2, null);
    }
}
