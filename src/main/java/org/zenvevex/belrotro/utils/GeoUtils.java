package org.zenvevex.belrotro.utils;

import android.location.Location;

import com.rallevia.core.MapPos;
import com.vividsolutions.jts.geom.Coordinate;

/**
 * Converts between JTS coordinates (x = longitude, y = latitude) of the search models and the
 * map's positions.
 */
public final class GeoUtils {

    private GeoUtils() {
    }

    /**
     * Null maps to null.
     */
    public static MapPos toMapPos(Coordinate coordinate) {
        if (coordinate == null) {
            return null;
        }
        return new MapPos(coordinate.x, coordinate.y);
    }

    /**
     * Null maps to null.
     */
    public static Coordinate toCoordinate(MapPos mapPos) {
        if (mapPos == null) {
            return null;
        }
        return new Coordinate(mapPos.getX(), mapPos.getY());
    }

    /**
     * Direction of travel from one map position to the next, in radians clockwise from north
     * (map projection x grows east, y grows north). No movement, or a missing position, gives 0.
     */
    public static double heading(MapPos from, MapPos to) {
        if (from == null || to == null) {
            return 0.0;
        }
        return Math.atan2(to.getX() - from.getX(), to.getY() - from.getY());
    }

    /**
     * Distance in meters along the earth between two longitude/latitude positions (x = longitude,
     * y = latitude).
     */
    public static double distance(MapPos from, MapPos to) {
        float[] results = new float[1];
        Location.distanceBetween(from.getY(), from.getX(), to.getY(), to.getX(), results);
        return results[0];
    }

    public static float toDegrees(double radians) {
        return (float) Math.toDegrees(radians);
    }
}
