/*
 * Computes a per-minute rate: count minus version, divided by minutes since the session's last
 * update. For example, 30 − 10 over 120000 ms gives 20 / 2 = 10.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpeedCalculator {
    public static final Companion Companion = new Companion(null);
    public final TimestampedCounter session;
    public final Clock clock;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public SpeedCalculator(TimestampedCounter session, Clock clock) {
        this.session = session;
        this.clock = clock;
    }

    public final float computeSpeed() {
        int version = session.getVersion();
        // Returns 0 when count or version exceeds 100.
        if (session.getCount() <= 100 && version <= 100) {
            long now = clock.now();
            int revision = session.getCount() - version;
            float lastUpdated = (now - session.getLastUpdated()) / 60000.0f;
            // Returns 0 when no time has passed or count is below version.
            if (lastUpdated == 0.0f || revision < 0) {
                return 0.0f;
            }
            return ((float) revision) / lastUpdated;
        }
        return 0.0f;
    }
}
