// Stand-in for the map SDK's native renderer: the geometry base, kept on the JVM.
package com.rallevia.geometry;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.shadows.NativeHeap;

import java.util.List;

/**
 * An immutable shape in the coordinates of its data source's projection.
 */
public abstract class Geometry {
  private transient long swigCPtr;

  public static long getCPtr(Geometry obj) {
    if (obj == null) {
      return 0;
    }
    synchronized (obj) {
      if (obj.swigCPtr == 0) {
        obj.swigCPtr = NativeHeap.pointerTo(obj);
      }
      return obj.swigCPtr;
    }
  }

  /** The geometry a native call returned; it is the Java object itself. */
  public static Geometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    return NativeHeap.take(cPtr, cMemoryOwn);
  }

  public abstract MapBounds getBounds();

  /** The middle of the bounds. */
  public MapPos getCenterPos() {
    return getBounds().getCenter();
  }

  static MapBounds boundsOf(List<MapPos> poses) {
    double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
    double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
    for (MapPos pos : poses) {
      minX = Math.min(minX, pos.getX());
      minY = Math.min(minY, pos.getY());
      maxX = Math.max(maxX, pos.getX());
      maxY = Math.max(maxY, pos.getY());
    }
    return new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY));
  }
}
