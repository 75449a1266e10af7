package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Passes on a new value only when it differs from the current one by more than a threshold.
 */
public final class SnapThreshold {
    public static final Companion Companion = new Companion(null);
    private static final float THRESHOLD = 0.4f;

    /**
     * Checks if the {@code current} value differs by more than the threshold from {@code incoming}.
     *
     * @return the incoming value if it differs by more than the threshold, else null
     */
    public final Float snapIfChanged(float current, float incoming) {
        // The difference must be strictly greater than 0.4. From 1.0, 1.5 is returned and 1.2
        // gives null, meaning keep the current value.
        return (Math.abs(current - incoming) > THRESHOLD) ? incoming : null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
