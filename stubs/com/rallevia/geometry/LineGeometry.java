// Stand-in for the map SDK's native renderer: a line geometry, kept on the JVM.
package com.rallevia.geometry;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.shadows.NativeHeap;

import java.util.List;

/**
 * A polyline through its positions in order.
 */
public class LineGeometry extends Geometry {
  private final List<MapPos> poses;

  public LineGeometry(MapPosVector poses) {
    this.poses = poses.toList();
  }

  public static long getCPtr(LineGeometry obj) {
    return Geometry.getCPtr(obj);
  }

  /** The line a native call returned; it is the Java object itself. */
  public static LineGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    return NativeHeap.take(cPtr, cMemoryOwn);
  }

  /** A copy of the positions. */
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
}
