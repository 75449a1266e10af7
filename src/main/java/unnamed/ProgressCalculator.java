/*
 * Tracks a streak of fast updates while expanded, returning the new count and whether it reached
 * the threshold, alongside an empty Kotlin companion.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProgressCalculator {
    public static final Companion Companion = new Companion(null);

    // Counts consecutive updates above 20 km/h; the result is flagged once the count reaches 10.
    public Pair<Integer, Boolean> computeNextCount(float speedMps, boolean isExpanded, int currentCount) {
        // count starts at 0, so a slow update or one made while not expanded ends the streak
        // instead of keeping currentCount.
        int count = 0;
        float speedPerHour = speedMps * 3600.0f;
        // Converts m/s to whole km/h by truncation. For example, 6 m/s is 21.6 km/h, which
        // truncates to 21 and passes. 5.6 m/s is 20.16 km/h, which truncates to 20 and does not
        // pass.
        if ((int)(speedPerHour / 1000.0f) > 20 && isExpanded) {
            count = currentCount + 1;
        }
        return new Pair<>(count, count >= 10);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
