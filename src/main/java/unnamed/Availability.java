/*
 * Declares a single yes-or-no query for whether something is available.
 */
package unnamed;

public interface Availability {

    boolean isAvailable();
}
