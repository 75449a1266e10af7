package unnamed;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.graphics.Color;
import com.rallevia.layers.VectorLayer;
import com.rallevia.projections.EPSG3857;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.ui.MapView;
import com.rallevia.vectorelements.Marker;

/**
 * Draws the picked location as one marker on a layer of its own, added to the map view on the
 * first showAt and taken off by release. As a LocationMarker (the reported location of a map
 * error), setLocation shows it and clear releases it.
 */
public final class SelectedLocationMarkerLayer implements SelectedLocationMarker, LocationMarker {
    /**
     * The marker's size in dp.
     */
    private static final float MARKER_SIZE = 24f;

    private final View view;
    private final MapView mapView;
    private final LocalVectorDataSource dataSource = new LocalVectorDataSource(new EPSG3857());
    private VectorLayer layer;
    private Marker marker;

    public SelectedLocationMarkerLayer(View mapView) {
        this.view = mapView;
        this.mapView = MapViewUtils.asMapView(mapView);
    }

    @Override
    public void showAt(Coordinate4326 location) {
        if (layer == null) {
            layer = new VectorLayer(dataSource);
            mapView.getLayers().add(layer);
        }
        if (marker == null) {
            MarkerStyleBuilder builder = new MarkerStyleBuilder();
            builder.setColor(new Color(ContextCompat.getColor(view.getContext(), ColorIds3.accent_orange)));
            builder.setSize(MARKER_SIZE * view.getResources().getDisplayMetrics().density);
            // The bottom centre of the marker sits on the location.
            builder.setAnchorPoint(0f, -1f);
            marker = new Marker(MapProjection.PROJECTION.toPoint(location), builder.buildStyle());
            dataSource.add(marker);
        } else {
            marker.setPos(MapProjection.PROJECTION.toPoint(location));
        }
        marker.setVisible(true);
    }

    @Override
    public void hide() {
        if (marker != null) {
            marker.setVisible(false);
        }
    }

    @Override
    public void release() {
        dataSource.clear();
        marker = null;
        if (layer != null) {
            mapView.getLayers().remove(layer);
            layer = null;
        }
    }

    @Override
    public void setLocation(Coordinate4326 location) {
        showAt(location);
    }

    @Override
    public void clear() {
        release();
    }
}
