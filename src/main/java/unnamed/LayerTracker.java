package unnamed;

/**
 * Logs the base layer the user picks on the layer sheet.
 */
public final class LayerTracker {
    private final AnalyticsTracker tracker;

    public LayerTracker(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void log(MapLayerParam layer) {
        tracker.trackEventParam("map_layer", "layer", layer.name);
    }
}
