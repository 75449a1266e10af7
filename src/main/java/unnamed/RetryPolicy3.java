package unnamed;

/** Handles error responses and decides when the next request may be sent. */
public class RetryPolicy3 {
    public static final long MAX_BACKOFF_MILLIS = 1800000L;
    public static final long ONE_DAY_MILLIS = 86400000L;
    public final Clock clock = Clock.getInstance();

    /** Consecutive retry count for recoverable errors. */
    public int failureCount;

    /** Next time to retry for recoverable errors.  */
    public long nextRetryTime;

    /** Returns true if the code is a recoverable error that should be retried. */
    public static boolean isRetryableStatusCode(int statusCode) {
        // 429 and every 5xx code count as retryable.
        return statusCode == 429 || (statusCode >= 500 && statusCode < 600);
    }

    /** Returns true if the code is a success or a terminating error.*/
    public static boolean isSuccessfulStatusCode(int statusCode) {
        // 401 and 404 are terminal. Like 2xx, they clear the failure streak instead of backing
        // off.
        return (statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404;
    }

    /** Gets the backoff delay based on the status code. */
    public final synchronized long getBackoffDelay(int statusCode) {
        // failureCount is already incremented, so the first failure gives 2 plus jitter and the
        // third gives 8 plus jitter. The cap of 1,800,000 applies from about 2^21. Any other
        // failing code, such as 400, waits one day.
        return isRetryableStatusCode(statusCode)
               ? (long) Math.min(Math.pow(2, failureCount) + clock.nextJitter(), MAX_BACKOFF_MILLIS)
               : ONE_DAY_MILLIS;
    }

    /**
     * Check if a request may be sent. By default, you can send if there were no
     * previous errors. In failure path, allow retries if the next retry time has passed.
     *
     * @return Whether a request is permitted.
     */
    public synchronized boolean canRequest() {
        // After a failure, requests resume only strictly after nextRetryTime.
        return failureCount == 0 || clock.now() > nextRetryTime;
    }

    /** Reset failure count. */
    public final synchronized void reset() {
        // nextRetryTime is left as is. canRequest ignores it while failureCount is 0.
        failureCount = 0;
    }

    /**
     * Record a response.
     *
     * <p>Use status codes to determine if failure/success and how long to back off for next retry.
     *
     * @param statusCode Status code of the response.
     */
    public synchronized void recordResponse(int statusCode) {

        // On successful or terminating error code, reset failure count
        if (isSuccessfulStatusCode(statusCode)) {
            reset();
            return;
        }

        // Otherwise, increment failure count
        ++failureCount;

        // Calculate how long to back off for the next retry
        long backoff = getBackoffDelay(statusCode);
        // Counted from the current clock time, not from the previous retry time.
        nextRetryTime = clock.now() + backoff;
    }
}
