/*
 * Wraps one TimeoutTimer so that resetTimeout calls its e method and then d with a fixed value.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeepAliveController {
    public static final Companion Companion = new Companion(null);

    public final TimeoutTimer timer;

    public KeepAliveController(TimeoutTimer timerManager) {
        this.timer = timerManager;
    }

    public final void resetTimeout() {
        timer.e();
        // 6 * 60 * 1000 evaluates to 360000, and e always runs before this call.
        timer.d(6 * 60 * 1000);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
