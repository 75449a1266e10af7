/*
 * Enum with two constants, MANUAL and TRACE, naming tracking modes.
 */
package unnamed;

public enum TrackingMode {
    MANUAL,
    TRACE
}
