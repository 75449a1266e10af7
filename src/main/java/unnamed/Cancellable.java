/*
 * Contract for an object that can be deactivated and asked whether it is still active.
 */
package unnamed;

public interface Cancellable {
    void deactivate();

    boolean isActive();
}
