/*
 * Exposes two read-only boolean states: enabled and visible.
 */
package unnamed;

public interface StateFlags {
    boolean isEnabled();

    boolean isVisible();

}
