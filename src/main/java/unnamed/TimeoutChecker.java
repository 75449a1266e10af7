/*
 * Reports whether more than 4000 clock units have passed since the timer's start, storing the
 * elapsed time on the timer at each check.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimeoutChecker {
    public static final Companion Companion = new Companion(null);

    public final ElapsedTimer timer;
    public final Clock clock;

    public TimeoutChecker(ElapsedTimer timer, Clock clock) {
        this.timer = timer;
        this.clock = clock;
    }

    public final boolean isExpired() {
        // A start of 0 counts as not started. With start 1000: now 5001 gives 4001 and is expired;
        // now 5000 gives 4000 and is not.
        if (this.timer.getStart() == 0) {
            return false;
        }
        this.timer.setElapsed(this.clock.now() - this.timer.getStart());
        return this.timer.getElapsed() > 4000;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
}
