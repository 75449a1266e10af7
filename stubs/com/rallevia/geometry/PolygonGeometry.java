// Stand-in for the map SDK's native renderer: a polygon geometry, kept on the JVM.
package com.rallevia.geometry;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;

import java.util.List;

/**
 * A polygon given by its outer ring.
 */
public class PolygonGeometry extends Geometry {
  private final List<MapPos> poses;

  public PolygonGeometry(MapPosVector poses) {
    this.poses = poses.toList();
  }

  /** A copy of the ring's positions. */
  public MapPosVector getPoses() {
    MapPosVector vector = new MapPosVector();
    for (MapPos pos : poses) {
      vector.add(pos);
    }
    return vector;
  }

  @Override
  public MapBounds getBounds() {
    return boundsOf(poses);
  }

  /** Even-odd test of pos against the ring. */
  public boolean contains(MapPos pos) {
    boolean inside = false;
    for (int i = 0, j = poses.size() - 1; i < poses.size(); j = i++) {
      MapPos a = poses.get(i);
      MapPos b = poses.get(j);
      if ((a.getY() > pos.getY()) != (b.getY() > pos.getY())
          && pos.getX() < (b.getX() - a.getX()) * (pos.getY() - a.getY()) / (b.getY() - a.getY()) + a.getX()) {
        inside = !inside;
      }
    }
    return inside;
  }
}
