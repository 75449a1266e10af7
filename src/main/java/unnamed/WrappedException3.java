package unnamed;

/**
 * A RouteException subclass that only passes the wrapped Exception to its superclass constructor.
 */
public final class WrappedException3 extends RouteException {
    public WrappedException3(Exception exc) {
        super(exc);
    }
}
