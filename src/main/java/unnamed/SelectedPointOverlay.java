/*
 * Shows at most one marker at a chosen coordinate on a map view. The first showAt builds the
 * marker style, creates a data source and a vector layer added to the map, and adds the marker.
 * Later calls only move that marker. removeMarker drops the marker but keeps the layer for reuse.
 * clear also removes and deletes the layer, so the next showAt rebuilds everything.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.VectorLayer;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.ui.MapView;
import com.rallevia.vectorelements.Marker;
import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;

public final class SelectedPointOverlay implements MapPointOverlay {
    public static final Companion Companion = new Companion(null);
    public static final int MARKER_SIZE = 8;
    public final Context context;
    public LocalVectorDataSource dataSource;
    public VectorLayer layer;
    public final MapView mapView;
    public Marker marker;
    public final MarkerStyleFactory styleFactory;

    public interface Factory {
        SelectedPointOverlay create(View mapView);
    }

    public SelectedPointOverlay(View mapView, Context context, MarkerStyleFactory styleFactory) {
        this.context = context;
        this.styleFactory = styleFactory;
        this.mapView = MapViewUtils.asMapView(mapView);
    }

    @Override
    public void clear() {
        LocalVectorDataSource dataSource = this.dataSource;
        if (dataSource != null) {
            dataSource.clear();
        }
        VectorLayer layer = this.layer;
        if (layer != null) {
            MapView mapView = this.mapView;
            // The layer is detached from the map before delete is called on it.
            mapView.getLayers().remove(layer);
            layer.delete();
        }
        // Resetting all three fields makes the next showAt start from scratch.
        this.marker = null;
        this.layer = null;
        this.dataSource = null;
    }

    @Override
    public void showAt(Coordinate4326 point) {
        Marker marker = this.marker;
        // An existing marker is only moved, keeping its style and metadata.
        if (marker != null) {
            marker.setPos(MapPosConverter.toMapPos(point));
            return;
        }
        MarkerStyle markerStyle;
        try {
            // The style is built before any layer exists, so a bitmap failure returns with nothing
            // added to the map.
            markerStyle = this.styleFactory.createMarkerStyle(BitmapCache.INSTANCE.loadBitmap(this.context, ResourceIds4.selectedPointMarker), 36.0f, 0.0f, -1.0f);
        } catch (Exception e) {
            Timber.e(e, "Error loading the selected-point marker bitmap.");
            return;
        }
        LocalVectorDataSource dataSource = this.dataSource;
        // The source is still non-null after removeMarker, in which case the new marker goes into
        // the existing source and layer.
        if (dataSource == null) {
            dataSource = new LocalVectorDataSource(MapProjections.DEFAULT);
            this.dataSource = dataSource;
            VectorLayer vectorLayer = new VectorLayer(dataSource);
            this.mapView.getLayers().add(vectorLayer);
            this.layer = vectorLayer;
        }
        Marker newMarker = new Marker(MapPosConverter.toMapPos(point), markerStyle);
        Variant id = new Variant("location");
        // Tags the marker with id "location" in its metadata.
        newMarker.setMetaDataElement("id", id);
        dataSource.add(newMarker);
        this.marker = newMarker;
    }

    @Override
    public void removeMarker() {
        Marker marker = this.marker;
        if (marker != null) {
            LocalVectorDataSource dataSource = this.dataSource;
            if (dataSource != null) {
                dataSource.remove(marker);
            }
        }
        // The data source and layer stay in place for the next showAt.
        this.marker = null;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
