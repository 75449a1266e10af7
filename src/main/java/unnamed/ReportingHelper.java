/*
 * Sends navigation progress to the LocationDataTracker once its send interval has passed. report
 * resolves a map position only when an engine value is present. It then forwards both locations,
 * the engine, the position, zoom, azimuth and a StateStore snapshot in one call.
 */
package unnamed;

import org.zenvevex.belrotro.datatracker.domain.LocationDataTracker;

public final class ReportingHelper {
    public final LocationDataTracker sink;
    public final StateStore clock;
    public final PositionResolver geometry;

    public ReportingHelper(LocationDataTracker sink, StateStore clock, PositionResolver geometry) {
        this.sink = sink;
        this.clock = clock;
        this.geometry = geometry;
    }

    public final void report(
        NavigatorLocation newSCREngine,
        NavigatorLocation newRSCEngine,
        f64 newEngine,
        long trackLineObscuredByAreaCap,
        double newMapZoom,
        double newMapAzimuth
    ) {
        // Checked first, so neither the position lookup nor the snapshot runs when the interval
        // has not passed.
        if (!sink.isDataSendIntervalPassed()) {
            return;
        }

        ResolvedPosition geoPoint = null;

        // With a null engine the position stays null and is still sent along with the other data.
        if (newEngine != null) {
            geoPoint = geometry.resolve(trackLineObscuredByAreaCap, newMapZoom, newMapAzimuth);
        }

        sink.sendNavigationProgressData(
            newSCREngine,
            newRSCEngine,
            newEngine,
            geoPoint,
            newMapZoom,
            newMapAzimuth,
            clock.getSnapshot()
        );
    }
}
