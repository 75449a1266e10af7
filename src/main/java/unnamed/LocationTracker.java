/*
 * Judges whether a location sample looks spoofed by comparing it, through
 * SpoofDetector.Companion.evaluate, with up to three earlier samples kept newest first. A spoofed
 * verdict against the latest sample is kept only if one of the two older samples also gives it.
 * Detector settings are a RetryPolicy2 whose fields the setters overwrite, falling back to the
 * default's values on null.
 */
package unnamed;

import java.util.ArrayList;

public final class LocationTracker {

    public final SpoofDetectorLogger logger;
    public final RetryPolicy2 settings;

    /**
     * Newest sample at index 0; addLocation trims it to at most three entries.
     */
    public final ArrayList<LocationSample> history;

    public LocationTracker(SpoofDetectorLogger logger) {
        this.logger = logger;
        this.settings = RetryPolicy2.copy(RetryPolicy2.Companion.getDefault(), 0, 0, 0.0f, 0.0f, 0, 0, 63, null);
        this.history = new ArrayList();
    }

    public final LocationSample getLastLocation() {
        if (history.isEmpty()) return null;
        return history.get(0);
    }

    /**
     * A null sample or null position gives NOT_SPOOFED. The sample is not recorded here, so adding
     * it first with addLocation would make it its own latest entry.
     */
    public final SpoofState checkSpoofing(LocationSample location) {
        if ((location != null ? location.getPosition() : null) != null) {
            LocationSample last = getLastLocation();
            SpoofDetector.Companion self = SpoofDetector.Companion;
            SpoofState currentState = self.evaluate(location, last, settings);

            // With fewer than three stored samples, the verdict against the latest one is final.
            if (!currentState.isSpoofed() || history.size() <= 2) return currentState;

            LocationSample prev = history.get(1);
            LocationSample preprev = history.get(2);

            SpoofState prevState = self.evaluate(location, prev, settings);
            SpoofState preprevState = self.evaluate(location, preprev, settings);

            // An undetermined result against either older sample keeps the current SPOOFED
            // verdict.
            if (prevState.isUndetermined() || preprevState.isUndetermined()) return currentState;

            if (prevState.isSpoofed() || preprevState.isSpoofed()) {
                return SpoofState.SPOOFED;
            } else {
                logger.logSpoofDetector("network: spoof changed to not by last 2 prev loc");
                return SpoofState.NOT_SPOOFED;
            }
        } else {
            return SpoofState.NOT_SPOOFED;
        }
    }

    public final void addLocation(LocationSample location) {
        // Insert at the front then drop index 3. With samples C, B, A, adding D gives D, C, B.
        history.add(0, location);
        if (history.size() > 3) {
            history.remove(3);
        }
    }

    /**
     * Each setter writes one settings field; null restores the value from
     * RetryPolicy2.Companion.getDefault().
     */
    public final void setHorizontalAccuracy(Float f) {
        settings.setJitter(f != null ? f : RetryPolicy2.Companion.getDefault().getJitter());
    }

    public final void setIntervalSeconds(Integer n) {
        settings.setTotalTimeoutMs(n != null ? n : RetryPolicy2.Companion.getDefault().getTotalTimeoutMs());
    }

    public final void setPriority(Integer n) {
        settings.setMaxDelayMs(n != null ? n : RetryPolicy2.Companion.getDefault().getMaxDelayMs());
    }

    public final void setSamples(Integer n) {
        settings.setMaxRetries(n != null ? n : RetryPolicy2.Companion.getDefault().getMaxRetries());
    }

    public final void setWindowSize(Integer n) {
        settings.setTimeoutMs(n != null ? n : RetryPolicy2.Companion.getDefault().getTimeoutMs());
    }

    public final void setThreshold(Float f) {
        settings.setBackoffFactor(f != null ? f : RetryPolicy2.Companion.getDefault().getBackoffFactor());
    }
}
