/*
 * Wraps an Instant, the current one by default, as a TimedItem.
 */
package unnamed;

import java.time.Instant;
import java.util.concurrent.TimeUnit;

public final class InstantTimestamp extends TimedItem {
    public final Instant instant;

    public InstantTimestamp(Instant instant) {
        this.instant = instant;
    }

    @Override
    public long getTime() {
        // Nanoseconds since the epoch: epoch second 2 with nano 500 gives 2,000,000,500.
        return TimeUnit.SECONDS.toNanos(this.instant.getEpochSecond()) + this.instant.getNano();
    }

    public InstantTimestamp() {
        this(Instant.now());
    }
}
