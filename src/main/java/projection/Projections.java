package projection;

import com.rallevia.core.MapPos;
import com.rallevia.projections.EPSG3857;
import com.rallevia.projections.Projection;

/**
 * Named map projections, converting WGS84 latitude/longitude into map coordinates.
 */
public final class Projections {
    /** Web Mercator (EPSG:3857), the map's base projection. */
    public static final Projections WEB_MERCATOR = new Projections(new EPSG3857());

    private final Projection projection;

    private Projections(Projection projection) {
        this.projection = projection;
    }

    public MapPos fromLatLong(double lat, double lng) {
        return projection.fromWgs84(new MapPos(lng, lat));
    }
}
