/*
 * Rebuilds a map from marker id to PhotoInfo each time update runs. update reads density, zoom and
 * the current marker list from the map state, then passes collectMarkers to updateBookmarkMap,
 * which supplies the previous map. Markers that pass the visibility filter are resolved into new
 * entries, and the listener is told of each changed one.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class MarkerCollector {
    public final MapScreenState2 mapState;
    public final VisibilityFilter visibilityFilter;
    public final OffsetCalculator2 offsetCalculator;
    public final Resolver resolver;
    public final Listener2 listener;

    public MarkerCollector(MapScreenState2 mapState, VisibilityFilter visibilityFilter, OffsetCalculator2 offsetCalculator, Resolver resolver, Listener2 listener) {
        this.mapState = mapState;
        this.visibilityFilter = visibilityFilter;
        this.offsetCalculator = offsetCalculator;
        this.resolver = resolver;
        this.listener = listener;
    }

    // Builds a new marker map from the visible markers, then carries over still active previous entries.
    public static Map collectMarkers(List markers, MarkerCollector collector, double zoom, float density, Map previous) {
        LinkedHashMap<Long, PhotoInfo> result = new LinkedHashMap<>();
        for (MarkerItem marker : (List<MarkerItem>) markers) {
            PhotoInfo previousInfo = (PhotoInfo) previous.get(marker.getProperties().getId());
            if (collector.visibilityFilter.accepts(marker, previousInfo)) {
                collector.processMarker(marker, previousInfo, result, zoom, density);
            }
        }

        // Runs after the loop, so an active previous entry overwrites any new value for the same
        // id. For example, if id 7 was resolved anew but was active before, it keeps its old
        // PhotoInfo.
        collector.retainActive(previous, result);
        return result;
    }

    public final void processMarker(MarkerItem marker, PhotoInfo previousInfo, Map<Long, PhotoInfo> result, double zoom, float density) {
        // The offset is applied only to markers without active previous info, so markers that are
        // already active keep their style.
        if (previousInfo == null || !previousInfo.isActive()) {
            this.applyOffset(marker, density);
        }

        PhotoInfo info = this.resolver.resolve(zoom, density, marker, previousInfo);
        if (info != null) {
            result.put(marker.getProperties().getId(), info);
            // Identity check: a resolver that returns the same instance triggers no listener call.
            // A null result adds nothing here.
            if (info != previousInfo) {
                this.listener.onMarkerChanged(marker, previousInfo, info, density);
            }
        }

    }

    public final void retainActive(Map<Long, ? extends PhotoInfo> previous, Map<Long, PhotoInfo> result) {
        Map<Long, PhotoInfo> map = new LinkedHashMap<>();
        for (Map.Entry<Long, ? extends PhotoInfo> entry : previous.entrySet()) {
            if (entry.getValue().isActive()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        result.putAll(map);
    }

    public final void applyOffset(MarkerItem marker, float density) {
        MarkerOptions options = marker.getOptions();
        MapMarkerProperties properties = marker.getProperties();
        MarkerStyle style = this.offsetCalculator.subtractScaled(options, properties.getAnchor(), density);
        marker.setStyle(style);
    }

    public final void update() {
        MapConfig config = this.mapState.getMapMode();
        // Without a map mode nothing is rebuilt. A null route list is treated as empty, which
        // leaves only the active previous entries.
        if (config != null) {
            float density = config.getDensity();
            List<MarkerItem> routes = (List) this.mapState.observeRoutes().d();
            List<MarkerItem> markers = routes == null ? CollectionsKt.emptyList() : routes;

            double zoom = this.mapState.getZoom();
            this.mapState.updateBookmarkMap((previous) -> {
                return collectMarkers(markers, this, zoom, density, previous);
            });
        }
    }
}
