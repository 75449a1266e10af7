/*
 * Decides whether another attempt is allowed, using a stored attempt count and last-attempt time.
 * recordAttempt increases the count and stores clock.now(), and shouldRetry returns true only
 * while fewer than three attempts are recorded and more than RETRY_INTERVAL_MS has passed since
 * the last one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RetryPolicy implements RetryStrategy {
    public static final Companion Companion = new Companion(null);
    public static final int SIZE_LIMIT = 8;
    /**
     * 21 × 86,400,000 ms = 1,814,400,000 ms, which is 21 days.
     */
    public static final long RETRY_INTERVAL_MS = 21 * ((long) 24 * 60 * 60 * 1000);
    public final AttemptStore attempts;
    public final Clock clock;

    public RetryPolicy(AttemptStore attempts, Clock clock) {
        this.attempts = attempts;
        this.clock = clock;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    @Override // unnamed.RetryStrategy
    public void recordAttempt() {
        int count = this.attempts.getAttemptCount() + 1;
        this.attempts.setAttemptCount(count);
        this.attempts.setLastAttemptTime(this.clock.now());
    }

    @Override // unnamed.RetryStrategy
    public boolean shouldRetry() {
        if (this.attempts.getAttemptCount() < 3) {
            // The comparison is strictly greater, so with the count at 2, a check exactly 21 days
            // after the last attempt still returns false.
            return this.clock.now() - this.attempts.getLastAttemptTime() > RETRY_INTERVAL_MS;
        }
        return false;
    }
}
