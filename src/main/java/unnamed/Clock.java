package unnamed;

/**
 * Source of the current time, injected so that time-dependent code reads one clock.
 */
public interface Clock {
    /** Wall-clock time in milliseconds. */
    long now();
}
