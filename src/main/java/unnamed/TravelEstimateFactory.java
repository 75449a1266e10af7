/*
 * Builds car-app TravelEstimate values from a distance and a remaining duration in seconds. The
 * nested Companion has only constructors.
 */
package unnamed;

import androidx.car.app.model.Distance;
import androidx.car.app.navigation.model.TravelEstimate;

import java.time.ZonedDateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TravelEstimateFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public final TravelEstimate createEstimate(Distance distanceToDestination, int durationInSeconds) {
        long effectiveDuration;
        // Never report less than one minute remaining
        effectiveDuration = durationInSeconds < 60 ? 60 : durationInSeconds;
        // The arrival time is the current time in the system default zone plus effectiveDuration
        // seconds.
        return new TravelEstimate.Builder(distanceToDestination, ZonedDateTime.now().plusSeconds(effectiveDuration)).setRemainingTimeSeconds(effectiveDuration).build();
    }
}
