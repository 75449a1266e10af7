/*
 * Maps a location state and a speed to a float limit: a fixed 50 for pedestrians, otherwise a
 * banded curve that falls from 90 to 52 as speed rises, with the in-between values delegated to
 * the ValueInterpolator.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpeedLimitPolicy {

    public final ValueInterpolator config;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public SpeedLimitPolicy(ValueInterpolator config) {
        this.config = config;
    }

    public final float getSpeedLimit(LocationState locationState, float speed) {
        if (locationState == LocationState.PEDESTRIAN) {
            return 50.0F;
        } else if (speed <= 11.5f) {
            return 90.0F;
        } else if (speed >= 17.5f) {
            return 52.0f;
        } else {
            // The gap splits into two segments passed to config.interpolate: 11.5–15.5 with
            // endpoints 90 to 60, and 15.5–17.5 with endpoints 60 to 52. For example, speed 13.5
            // uses the first segment, while 15.5 falls in the second.
            return 15.5F <= speed && speed <= 17.5f ? config.interpolate(speed, 15.5f, 17.5f, 60.0f, 52.0f) : config.interpolate(speed, 11.5f, 15.5f, 90.0f, 60.0f);
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
