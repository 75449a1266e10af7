/*
 * Converts between spherical Mercator coordinates and latitude/longitude, with MAX_X and MAX_Y
 * marking the edge of the projected range.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.rallevia.core.MapPos;

public final class SphericalMercatorProjection implements MapProjection{
    public static final Companion Companion;
    private final static double MAX_X = 20037508.342789244;
    private final static double MAX_Y = 20037508.342789244;

    @Override
    public Coordinate4326 toLatLng(MapPos point) {
        // Longitude scales linearly, so x equal to MAX_X maps to 180 degrees.
        double lng = (point.getX() / MAX_X) * 180.0;
        double lat = (point.getY() / MAX_Y) * 180.0;
        lat = lat * Math.PI / 180;
        // Inverse Mercator: the scaled y, taken as radians r, gives lat = 2·atan(e^r) − 90
        // degrees; y = 0 gives atan(1) = 45 degrees, and 2·45 − 90 = 0.
        lat = 180 / Math.PI * (2 * Math.atan(Math.exp(lat)) - Math.PI / 2.0);
        return new Coordinate4326(lat, lng);
    }

    @Override
    public MapPos toPoint(Coordinate4326 latLng) {
        double x = latLng.getLng() * MAX_X / 180;
        // Forward Mercator: ln(tan(45° + lat/2)) converted to degrees and then scaled so that 180
        // maps to MAX_Y; latitude 0 gives ln(tan 45°) = 0.
        double y = Math.log(Math.tan((90 + latLng.getLat()) * Math.PI / 360)) / (Math.PI / 180);
        y = y * (MAX_Y / 180);

        return new MapPos(x, y);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(
                DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        Companion = new Companion(null);
    }
}
