/*
 * Freshness test against a bound taken from timer.next(60000, 10) plus 10.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThresholdChecker {
    public static final Companion Companion = new Companion(null);
    public final TimeSource timer;

    public ThresholdChecker(TimeSource timer) {
        this.timer = timer;
    }

    public final boolean isFresh(float elapsed) {
        // True while elapsed stays below that bound; if next returns 50, elapsed 59.9 passes and
        // 60 fails.
        return timer.next(60000, 10) + 10.0F > elapsed;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
