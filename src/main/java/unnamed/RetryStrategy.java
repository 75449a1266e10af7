package unnamed;

/**
 * Decides whether something shown to the user a limited number of times (such as the share
 * hint of the review screen) may be shown again, and records each time it is.
 */
public interface RetryStrategy {
    void recordAttempt();

    boolean shouldRetry();
}
