package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Computes a delay as half of what is left of 2500 after the given value, or 50 when nothing is left,
 * divided by 1000.
 */

public final class FrameDelayCalculator {
    public static final Companion Companion = new Companion(null);

    /**
     * Example: elapsedMs = 500 gives 1000 / 1000 = 1.0. elapsedMs = 3000 gives -250, which
     * becomes 50 and returns 0.05. elapsedMs = 2500 gives 0.0, not 0.05, because only negative
     * values are replaced.
     */
    public final float computeDelay(long elapsedMs) {
        float f = (2500L - elapsedMs) / 2.0f;
        if (f < 0.0f) {
            f = 50.0f;
        }
        return f / 1000.0f;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
