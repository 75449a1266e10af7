package unnamed;

import android.view.View;

import com.rallevia.ui.MapView;

/**
 * Static helpers for the map engine's view.
 */
public final class MapViewUtils {
    // Returns the view as a MapView, reporting an error when it is of another type.
    public static final MapView asMapView(View providerMap) {
        MapView mapView = providerMap instanceof MapView ? (MapView) providerMap : null;
        if (mapView != null) {
            return mapView;
        }
        ErrorReporter.report(
                "Expected the engine's map view, got ",
                providerMap.getClass().getName(),
                ". Pass the view the layout declares as com.rallevia.ui.MapView.");
        // Returns null after reporting, so callers must handle a missing map view.
        return null;
    }
}
