/*
 * Decides whether the location flow can be trusted and latches reliable to true after the first
 * positive verdict, logging the change. Network-based detection is trusted at once. Location-flow
 * detection stores the first location, then counts each later one and checks it for a jump.
 * lastLocation is set only once, so every later location is compared with that first one.
 */
package unnamed;

import android.location.Location;

public final class FlowReliabilityChecker {

    public final ZoneMatcher checker;
    public final SpoofDetectorLogger logger;
    public boolean reliable;

    public Location lastLocation;
    public int locationCount;

    public FlowReliabilityChecker(ZoneMatcher checker, SpoofDetectorLogger logger) {
        this.checker = checker;
        this.logger = logger;
    }

    /**
     * True only when enough samples have been counted, the time since the stored location has
     * reached the idle timeout, the new location is outside every zone, and it lies more than
     * getPollIntervalMs() metres away. For example: sample size 3 with count 3, 60 s elapsed
     * against a 30 s timeout, outside all zones, and 200 m against 100 gives true.
     */
    public final boolean isLocationJump(Location location, SyncConfig config) {
        final Location local = this.lastLocation;
        if (local == null) {
            return false;
        }

        final boolean enoughLocations = this.locationCount >= config.getSampleSize();
        final boolean idleTimeoutPassed = enoughLocations && (location.getTime() - local.getTime()) >= config.getIdleTimeoutMs();
        final boolean hasLocationOutsideAnyZone = idleTimeoutPassed && !this.checker.isInAnyZone(location);
        final boolean currentLocationOutsideMovedOutZone = hasLocationOutsideAnyZone &&
                local.distanceTo(location) > config.getPollIntervalMs();
        return enoughLocations && idleTimeoutPassed && hasLocationOutsideAnyZone && currentLocationOutsideMovedOutZone;
    }

    /**
     * Once reliable is true, it is returned with no further checks. When ignoreLocation is true,
     * this call neither stores nor counts the location.
     */
    public final boolean isFlowReliable(final Location location, final DetectionMethod detectionMethod, final boolean ignoreLocation, final SyncConfig config) {
        if (!this.reliable) {
            if (!detectionMethod.usesLocationFlow()) {
                if (detectionMethod.usesNetwork()) {
                    this.reliable = true;
                    this.logger.logSpoofDetector("isFlowReliable rely based on network -> true");
                }
            } else if (!ignoreLocation) {
                if (this.lastLocation == null) {
                    this.lastLocation = location;
                } else {
                    this.locationCount++;
                    final boolean jump = this.isLocationJump(location, config);
                    // This branch runs only while reliable is false, so it assigns and logs only
                    // when a jump is found.
                    if (jump != this.reliable) {
                        this.reliable = jump;
                        this.logger.logSpoofDetector("isFlowReliable rely based on locations flow" + " -> " + jump);
                    }
                }
            }
        }
        return this.reliable;
    }
}
