// Stand-in for the map SDK's native renderer: the projection base, kept on the JVM.
package com.rallevia.projections;

import com.rallevia.core.MapPos;
import com.rallevia.shadows.NativeHeap;

/**
 * Converts between WGS84 positions (x longitude, y latitude, in degrees) and the coordinates of a
 * projection.
 */
public abstract class Projection {
  private transient long swigCPtr;

  public static long getCPtr(Projection obj) {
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

  /** The projection a native call returned; it is the Java object itself. */
  public static Projection swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    return NativeHeap.take(cPtr, cMemoryOwn);
  }

  public abstract MapPos fromWgs84(MapPos wgs84Pos);

  public abstract MapPos toWgs84(MapPos mapPos);

  public MapPos fromLatLong(double lat, double lng) {
    return fromWgs84(new MapPos(lng, lat));
  }

  public MapPos toLatLong(double x, double y) {
    MapPos wgs84Pos = toWgs84(new MapPos(x, y));
    return new MapPos(wgs84Pos.getY(), wgs84Pos.getX());
  }
}
