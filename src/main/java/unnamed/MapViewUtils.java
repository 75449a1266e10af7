package unnamed;

import android.view.View;

import com.rallevia.ui.MapView;

import timber.log.Timber;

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
        Timber.e("Expected the engine's map view, got %s. Pass the view the layout declares as com.rallevia.ui.MapView.",
                providerMap.getClass().getName());
        // Returns null after reporting, so callers must handle a missing map view.
        return null;
    }
}
