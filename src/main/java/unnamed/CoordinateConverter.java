/*
 * Converts between JTS Coordinate and Coordinate4326 both ways, with x as longitude and y as
 * latitude; null input returns null.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

public class CoordinateConverter {
    public static Coordinate4326 toLatLng(Coordinate coordinate) {
        if (coordinate == null)
            return null;

        // Coordinate4326 takes y first.
        return new Coordinate4326(coordinate.y, coordinate.x);
    }

    public static Coordinate toCoordinate(Coordinate4326 coordinate) {
        if (coordinate == null)
            return null;

        return new Coordinate(coordinate.getLng(), coordinate.getLat());
    }
}
