/*
 * Measures the great-circle distance in metres between two positions given in the configured base
 * projection.
 */
package org.belrotro.utils;

import com.rallevia.core.MapPos;

/**
 * Class to calculate geometric data about location points in projected map
 */
public class GeometryUtils {
    /**
     * Both points are converted to WGS84, where x is longitude and y is latitude, and the
     * haversine formula is applied on a sphere of radius 6371000 m. Example: two points one degree
     * of latitude apart give about 111195 m.
     */
    public static double getDistance(MapPos pos1, MapPos pos2) {

        MapPos wgs84Pos = GeneralConfig.getBaseProjection().toWgs84(pos1);
        MapPos wgs84Pos2 = GeneralConfig.getBaseProjection().toWgs84(pos2);

        double lat1 = wgs84Pos.getY();
        double lat2 = wgs84Pos2.getY();
        double lon1 = wgs84Pos.getX();
        double lon2 = wgs84Pos2.getX();

        double R = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                                Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dis = R * c;

        return Math.sqrt(Math.pow(dis, 2) + Math.pow(0, 2));
    }
}
