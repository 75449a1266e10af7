// Stand-in for the map SDK's native renderer: the web mercator projection, kept on the JVM.
package com.rallevia.projections;

import com.rallevia.core.MapPos;

/**
 * Spherical (web) mercator, in meters on a sphere of the WGS84 equatorial radius.
 */
public class EPSG3857 extends Projection {
  /** The sphere radius in meters. */
  public static final double EARTH_RADIUS = 6378137.0;
  /** Latitudes are cut here so the map is square. */
  private static final double MAX_LATITUDE = 85.0511287798;

  @Override
  public MapPos fromWgs84(MapPos wgs84Pos) {
    double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, wgs84Pos.getY()));
    double x = Math.toRadians(wgs84Pos.getX()) * EARTH_RADIUS;
    double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH_RADIUS;
    return new MapPos(x, y, wgs84Pos.getZ());
  }

  @Override
  public MapPos toWgs84(MapPos mapPos) {
    double lng = Math.toDegrees(mapPos.getX() / EARTH_RADIUS);
    double lat = Math.toDegrees(2 * Math.atan(Math.exp(mapPos.getY() / EARTH_RADIUS)) - Math.PI / 2);
    return new MapPos(lng, lat, mapPos.getZ());
  }
}
