package unnamed;

import com.rallevia.core.MapPos;

/**
 * Converts between WGS84 coordinates and map positions. PROJECTION is the app's spherical Mercator
 * (EPSG:3857) one.
 */
public interface MapProjection {
    MapProjection PROJECTION = new SphericalMercatorProjection();

    /**
     * Map position to latitude and longitude in degrees.
     */
    Coordinate4326 toLatLng(MapPos point);

    /**
     * Latitude and longitude to map position.
     */
    MapPos toPoint(Coordinate4326 latLng);
}
