/*
 * Decides whether an update should go ahead by sampling two values for a time and location. A
 * missing sample is replaced by the fallback's default. Any sample over its limit is reported to
 * the controller and turns the answer to false.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ValueThresholdChecker {
    public static final Companion Companion = new Companion(null);
    public final TagApi controller;
    public final FallbackSampler fallback;
    public final PrimarySampler primary;
    public final SecondarySampler secondary;

    public ValueThresholdChecker(TagApi controller, FallbackSampler modeFactory, PrimarySampler primaryChecker, SecondarySampler secondaryChecker) {
        this.controller = controller;
        this.fallback = modeFactory;
        this.primary = primaryChecker;
        this.secondary = secondaryChecker;
    }

    public final boolean shouldUpdate(long currentTime, Coordinate4326 coordinate, double thresholdMeters) {
        Float primaryMode = this.primary.sample(currentTime, thresholdMeters);
        float primarySample = primaryMode != null ? primaryMode.floatValue() : this.fallback.defaultSample();
        Float secondaryMode = this.secondary.sample(currentTime, coordinate);
        float secondarySample = secondaryMode != null ? secondaryMode.floatValue() : this.fallback.defaultSample();
        boolean belowMode1 = true;
        // The primary limit is inclusive at 1.0 and the secondary exclusive at 5.0. Both checks
        // run, so samples 1.2 and 6.0 fire both callbacks and return false.
        if (primarySample >= 1.0f) {
            this.controller.onPrimaryExceeded(primarySample);
            belowMode1 = false;
        }
        if (secondarySample > 5.0f) {
            this.controller.onSecondaryExceeded(secondarySample);
            return false;
        }
        return belowMode1;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
