/*
 * Abstract base whose subclasses define how each DispatchEvent is handled.
 */
package unnamed;

public abstract class Dispatcher {
    public abstract void handle(DispatchEvent event);
}
