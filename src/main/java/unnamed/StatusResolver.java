/*
 * Classifies a dismissal record against a Clock. resolveStatus checks the recent-dismissal rule
 * first, then expiry, and otherwise reports Valid.
 */
package unnamed;

public final class StatusResolver {
    public final Clock clock;

    public StatusResolver(Clock clock) {
        this.clock = clock;
    }

    public final DismissalState resolveStatus(DismissalRecord item, Long maxThreshold) {
        if (isValidTimestamp(item, maxThreshold)) {
            return DismissalState.DismissedRecently.INSTANCE;
        }
        if (isExceeded(item)) {
            return DismissalState.Dismissed.Expired.INSTANCE;
        }
        return DismissalState.Valid.INSTANCE;
    }

    /**
     * A zero timestamp never counts as recent. A non-null, non-zero validity window is tested
     * against the clock. A null or zero window falls back to comparing the timestamp with
     * maxThreshold, and that comparison fails when maxThreshold is null. Example: now 1000,
     * timestamp 900 and window 200 give 100 <= 200, so the record is recent.
     */
    public final boolean isValidTimestamp(DismissalRecord item, Long maxThreshold) {
        long timestamp = item.getTimestamp();
        if (timestamp == 0L) return false;

        boolean hasElapsedTime = item.getValidityWindow() != null;

        if (hasElapsedTime) {
            Long elapsed = item.getValidityWindow();

            if (elapsed == null || elapsed.longValue() != 0L) {
                return isWithinWindow(timestamp, item.getValidityWindow());
            }
        }

        return isAboveThreshold(timestamp, maxThreshold);
    }

    public final boolean isExceeded(DismissalRecord item) {
        return clock.now() >= item.getExpiryTime();
    }

    public final boolean isAboveThreshold(long value, Long threshold) {
        if (threshold == null) return false;

        return value >= threshold;
    }

    public final boolean isWithinWindow(long timestamp, long window) {
        return clock.now() - timestamp <= window;
    }
}
