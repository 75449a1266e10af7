/*
 * Declares a single check that reports whether something is available.
 */
package unnamed;

public interface AvailabilityChecker {
    boolean isAvailable();
}
