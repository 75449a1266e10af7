/*
 * Contract for anything that can report whether it is currently active.
 */
package unnamed;

public interface Toggleable2 {
    boolean isActive();
}
