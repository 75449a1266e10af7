/*
 * Single-method callback through which a StateSnapshot is delivered to onEvent.
 */
package unnamed;

public interface EventListener4 {
    void onEvent(StateSnapshot snapshot);
}
