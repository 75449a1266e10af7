package unnamed;

import android.view.View;

import com.rallevia.core.MapPosVector;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.graphics.Color;
import com.rallevia.layers.VectorLayer;
import com.rallevia.projections.EPSG3857;
import com.rallevia.styles.LineStyleBuilder;
import com.rallevia.ui.MapView;
import com.rallevia.vectorelements.Line;

import java.util.List;

/**
 * Draws the road a map error is reported on as one line on a layer of its own, added to the map
 * view on the first setPoints and taken off by clear.
 */
public final class ReportedRoadLineLayer implements LabelComponent {
    /**
     * Opaque cyan.
     */
    private static final int LINE_COLOR = 0xff00bcd4;

    private final MapView mapView;
    private final LocalVectorDataSource dataSource = new LocalVectorDataSource(new EPSG3857());
    private VectorLayer layer;

    public ReportedRoadLineLayer(View mapView) {
        this.mapView = MapViewUtils.asMapView(mapView);
    }

    @Override
    public void setPoints(List<Coordinate4326> points) {
        if (layer == null) {
            layer = new VectorLayer(dataSource);
            mapView.getLayers().add(layer);
        }
        MapPosVector positions = new MapPosVector();
        for (Coordinate4326 point : points) {
            positions.add(MapProjection.PROJECTION.toPoint(point));
        }
        LineStyleBuilder builder = new LineStyleBuilder();
        builder.setColor(new Color(LINE_COLOR));
        // The width grows exponentially with the zoom the map shows when the line is drawn.
        builder.setWidth((float) (0.028470862 * Math.exp(mapView.getZoom() * .3301908932)));
        builder.setStretchFactor(0f);
        dataSource.clear();
        dataSource.add(new Line(positions, builder.buildStyle()));
    }

    @Override
    public void clear() {
        dataSource.clear();
        if (layer != null) {
            mapView.getLayers().remove(layer);
            layer = null;
        }
    }
}
