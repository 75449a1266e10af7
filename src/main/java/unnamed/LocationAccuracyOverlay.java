package unnamed;

import android.view.View;

import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.VectorLayer;
import com.rallevia.projections.EPSG3857;
import com.rallevia.ui.MapView;

/**
 * The user's location on a map view: the skin's location marker and its accuracy circle
 * (LocationMarkerLayer) on a layer of their own, which start puts on the map and stop takes off.
 * Fixes move the marker and size the circle; headings turn the marker.
 */
public final class LocationAccuracyOverlay implements ScrollAnimation {
    private final MapView mapView;
    private final VectorLayer layer;
    private final LocationMarkerLayer marker;
    private boolean started;

    public LocationAccuracyOverlay(View mapView, SearchHistoryStore skins) {
        this.mapView = MapViewUtils.asMapView(mapView);
        LocalVectorDataSource dataSource = new LocalVectorDataSource(new EPSG3857());
        this.layer = new VectorLayer(dataSource);
        this.marker = new LocationMarkerLayer(mapView.getContext(), dataSource, skins);
    }

    @Override
    public void start() {
        if (!started) {
            mapView.getLayers().add(layer);
            started = true;
        }
    }

    @Override
    public void stop() {
        if (started) {
            mapView.getLayers().remove(layer);
            started = false;
        }
    }

    /**
     * A new fix at position with an accuracy radius of offset meters.
     */
    @Override
    public void applyOffset(Coordinate4326 position, float offset) {
        marker.update(position, offset, LocationMarkerLayer.UNSET_VALUE, LocationMarkerLayer.ACTIVE_MODE);
    }

    /**
     * The heading at position, velocity in degrees from north.
     */
    @Override
    public void applyVelocity(Coordinate4326 position, float velocity) {
        marker.update(position, LocationMarkerLayer.UNSET_VALUE, velocity, LocationMarkerLayer.UNSET_VALUE);
    }
}
