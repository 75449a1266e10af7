package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScaleCalculator {

    public static final Companion Companion = new Companion(null);

    /**
     * Multiplies {@code scale} by {@code default_ / 25} and caps the result at {@code max}.
     */
    public final float clampedScale(float scale, float max, float default_) {
        // No lower bound is applied. Example: scale 2, default 50 gives 2 * 2 = 4, capped at max 3
        // to 3.
        return Math.min(scale * (default_ / 25f), max);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
