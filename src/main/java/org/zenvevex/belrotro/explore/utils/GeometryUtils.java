package org.zenvevex.belrotro.explore.utils;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.explore.Explore;

public class GeometryUtils {

/**
* Calculates the distance between two points on the Earth's surface.
* @param mapPos1 The first point.
* @param mapPos2 The second point.
* @return The distance between the two points in meters. Returns 0 if either mapPos1 or mapPos2 is null.
*/
public static double getDistance(MapPos mapPos1, MapPos mapPos2) {
final double R = 6.371E06; // mean Earth radius in meters

double lon1;
double lat1;
double lon2;
double lat2;

double distance = 0;

// If either point is null the result is 0, so callers cannot tell a missing point from two
// identical ones.
if (mapPos1 != null && mapPos2 != null) {
// Inputs are in the base projection. The haversine steps below need WGS84 latitude and longitude
// in degrees.
MapPos wgsPos1 = Explore.baseProjection.toWgs84(mapPos1);
MapPos wgsPos2 = Explore.baseProjection.toWgs84(mapPos2);
lat1 = wgsPos1.getY();
lat2 = wgsPos2.getY();
lon1 = wgsPos1.getX();
lon2 = wgsPos2.getX();

double latDistance = Math.toRadians(lat2 - lat1);
double lonDistance = Math.toRadians(lon2 - lon1);
double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
* Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
double height = 0.0;
// height is always 0, so this equals R * c. For points 1 degree of latitude apart, that is about
// 111,195 m.
distance = Math.sqrt(Math.pow(R * c, 2) + Math.pow(height, 2));
}

return distance;
}
}
