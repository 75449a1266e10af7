/*
 * Tracks a navigation session's distance and timing through a SessionSource and submits a usage
 * snapshot once enough distance is covered. start stamps the clock time, resetNavigation stores
 * the uuid and location state, and updateTraveledDistance accumulates increments. sendUsage
 * recomputes the distance before deciding whether to build and submit a snapshot, and it logs
 * every outcome at debug level.
 */
package unnamed;

import java.util.Map;

public final class NavigationUsageReporter implements UsageReporter {
    public final SessionSource tracker;
    public final SnapshotBuilder factory;
    public final Logger7 logger;
    public final Clock clock;

    public NavigationUsageReporter(SessionSource tracker, SnapshotBuilder factory, Logger7 logger, Clock clock) {
        this.tracker = tracker;
        this.factory = factory;
        this.logger = logger;
        this.clock = clock;
    }

    public long getElapsedTime() {
        return this.tracker.getElapsedTime();
    }

    public double getTraveledDistance() {
        return this.tracker.getTraveledDistance();
    }

    public void start() {
        this.tracker.setStartTime(this.clock.now());
    }

    public void resetNavigation(String navigationUuid, LocationState state) {
        this.tracker.setNavigationUuid(navigationUuid);
        this.tracker.setLocationState(state);
        // The distance is recomputed after the new uuid and state are stored, so it reflects the
        // tracker's updated state.
        this.tracker.setTraveledDistance(this.tracker.computeTraveledDistance());
    }

    public void updateTraveledDistance(Double distance) {
        // A null increment is ignored rather than treated as zero.
        if (distance != null) {
            double value = distance;
            this.tracker.addDistance(value);
        }

    }

    public void sendUsage(SandwichOutput leg, Map<Long, Marker2> speeds) {
        // The distance is refreshed first so that the threshold below tests the latest value.
        this.tracker.setTraveledDistance(this.tracker.computeTraveledDistance());
        // The check is strict: exactly 100.0 is not sent. For example, 100.5 is submitted, while
        // 99.9 only logs the short-distance message.
        if (this.tracker.getTraveledDistance() > 100.0) {
            try {
                StateSnapshot snapshot = this.factory.buildSnapshot(leg, speeds);
                this.tracker.submit(snapshot);
                this.logger.debug("sendNavigationUsage", "navigationUsage sent: " + snapshot);
            } catch (Exception e) {
                this.logger.debug("sendNavigationUsage", e.getMessage());
            }

        } else {
            this.logger.debug("sendNavigationUsage", "navigationUsage didn't sent because traveled distance is short :" + this.tracker.getTraveledDistance());
        }
    }
}
