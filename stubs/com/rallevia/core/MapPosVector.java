// Stand-in for the map SDK's native renderer: a vector of map positions, kept on the JVM.
package com.rallevia.core;

import com.rallevia.shadows.NativeHeap;

import java.util.ArrayList;
import java.util.List;

/**
 * A growable list of positions. The (pointer, owner) constructor adopts the vector a native call
 * returned.
 */
public class MapPosVector {
  final List<MapPos> poses;
  private transient long swigCPtr;

  public MapPosVector() {
    poses = new ArrayList<>();
  }

  public MapPosVector(long cPtr, boolean cMemoryOwn) {
    MapPosVector source = NativeHeap.take(cPtr, cMemoryOwn);
    poses = source.poses;
  }

  public static long getCPtr(MapPosVector obj) {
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

  /** A copy of the positions, as native code takes a vector by value. */
  public List<MapPos> toList() {
    return new ArrayList<>(poses);
  }

  public long size() {
    return poses.size();
  }

  public MapPos get(int i) {
    return poses.get(i);
  }

  public void add(MapPos pos) {
    poses.add(pos);
  }
}
