package unnamed;

public final class ReportingHelper {
    public final OverlayCallback sink;
    public final StateStore clock;
    public final PositionResolver geometry;

    public ReportingHelper(OverlayCallback sink, StateStore clock, PositionResolver geometry) {
        this.sink = sink;
        this.clock = clock;
        this.geometry = geometry;
    }

    /**
     * Forwards the change with the store snapshot, and does nothing while the sink is inactive.
     */
    public final void report(
        Location2 newSCREngine,
        Location2 newRSCEngine,
        f64 newEngine,
        long trackLineObscuredByAreaCap,
        double newMapZoom,
        double newMapAzimuth
    ) {
        if (!sink.isActive()) {
            return;
        }

        ResolvedPosition geoPoint = null;

        // A position is resolved only when newEngine is present; otherwise the sink receives null.
        if (newEngine != null) {
            geoPoint = geometry.resolve(trackLineObscuredByAreaCap, newMapZoom, newMapAzimuth);
        }

        sink.onCameraChanged(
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
