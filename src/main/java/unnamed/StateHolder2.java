/*
 * Contract with a single method, getState, that returns a HeldState.
 */
package unnamed;

public interface StateHolder2 {
    HeldState getState();
}
