/*
 * Contract for anything that answers a yes-or-no availability check through isAvailable.
 */
package unnamed;

public interface Available {
    boolean isAvailable();
}
