// Stand-in for the map SDK's native renderer: tile math, kept on the JVM.
package com.rallevia.utils;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapTile;
import com.rallevia.projections.Projection;

/**
 * Where tiles lie in a projection whose world is the square of web mercator.
 */
public class TileUtils {
  private TileUtils() {}

  /** The tile's lower left corner in the projection's coordinates. */
  public static MapPos calculateMapTileOrigin(MapTile tile, Projection projection) {
    MapPos min = projection.fromWgs84(new MapPos(-180, -90));
    MapPos max = projection.fromWgs84(new MapPos(180, 90));
    double tileWidth = (max.getX() - min.getX()) / (1 << tile.getZoom());
    double tileHeight = (max.getY() - min.getY()) / (1 << tile.getZoom());
    return new MapPos(min.getX() + tile.getX() * tileWidth, min.getY() + tile.getY() * tileHeight);
  }
}
