/*
 * Draws a single polyline from a GeoJSON string onto the map's over-segment vector data source and
 * removes it again. The field polyline holds the one line currently shown, so each draw replaces
 * the previous line, and clear or dispose takes it off the map.
 */
package unnamed;

import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.vectorelements.Line;

import java.util.List;
import timber.log.Timber;

public final class PolylineDrawer implements MapOverlay {
    public final GeometryParser geometryParser;
    public final MapController2 mapDataSource;
    public Line polyline;
    public final StyleBuilder styleBuilder;

    public interface Factory {
        PolylineDrawer create(MapController2 dataSource);
    }

    public PolylineDrawer(MapController2 mapDataSource, GeometryParser geometryParser, StyleBuilder styleBuilder) {
        this.mapDataSource = mapDataSource;
        this.geometryParser = geometryParser;
        this.styleBuilder = styleBuilder;
    }

    @Override
    public void dispose() {
        clear();
    }

    @Override
    public void clear() {
        // The field is set to null before removal, so a removal that throws still leaves no stale
        // reference, and a second clear does nothing.
        Line line = this.polyline;
        if (line != null) {
            this.polyline = null;
            try {
                LocalVectorDataSource overSegmentData = mapDataSource.getOverSegmentDataSource();
                if (overSegmentData != null) {
                    overSegmentData.remove(line);
                }
            } catch (Exception exception) {
                // Failures while removing are logged and not passed on, so dispose never throws
                // from here.
                Timber.e(exception);
            }
        }
    }

    @Override
    public void draw(String geoJsonString, float layoutWidth) {
        // When the data source or the parsed coordinates are missing, nothing happens and any
        // existing line stays on the map.
        LocalVectorDataSource overSegmentData = mapDataSource.getOverSegmentDataSource();
        if (overSegmentData != null) {
            List<Coordinate4326> coordinates = geometryParser.parse(geoJsonString);
            if (coordinates != null) {
                // The old line is cleared only after parsing succeeds, so an unparseable string
                // does not erase what is drawn.
                clear();
                // layoutWidth is passed to styleBuilder to build the line's style.
                Line line = new Line(CoordinateUtils.toVector(coordinates), styleBuilder.build(layoutWidth));
                overSegmentData.add(line);
                polyline = line;
            }
        }
    }
}
