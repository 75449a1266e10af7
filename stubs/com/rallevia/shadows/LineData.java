// Stand-in for the map SDK's native renderer: the native side of the SWIG line elements.
package com.rallevia.shadows;

import com.rallevia.core.IntVector;
import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.vectorelements.VectorElement;

import java.util.ArrayList;
import java.util.List;

/**
 * What the renderer keeps for a CustomLine, CustomTrafficLine or BelrotroLine: the element state,
 * the style's native object, the traffic value of each segment, the progress along the line and
 * the width. The static methods are the shared bodies of the three lines' native calls.
 */
public class LineData extends VectorElement.Data {
  volatile Object style;
  volatile List<Integer> traffics = new ArrayList<>();
  volatile float progress;
  volatile float width;

  static long create(long geometryPtr, long stylePtr) {
    LineData data = new LineData();
    data.geometry = NativeHeap.get(geometryPtr);
    data.style = NativeHeap.get(stylePtr);
    return NativeHeap.hold(data);
  }

  static long create(MapPosVector poses, long stylePtr) {
    LineData data = new LineData();
    data.geometry = new LineGeometry(poses);
    data.style = NativeHeap.get(stylePtr);
    return NativeHeap.hold(data);
  }

  static LineData of(long ptr) {
    return NativeHeap.get(ptr);
  }

  static long getGeometry(long ptr) {
    return NativeHeap.hold(of(ptr).geometry);
  }

  static void setGeometry(long ptr, long geometryPtr) {
    of(ptr).geometry = NativeHeap.get(geometryPtr);
  }

  static long getPoses(long ptr) {
    return NativeHeap.hold(((LineGeometry) of(ptr).geometry).getPoses());
  }

  static void setPoses(long ptr, MapPosVector poses) {
    of(ptr).geometry = new LineGeometry(poses);
  }

  static long getStyle(long ptr) {
    return NativeHeap.hold(of(ptr).style);
  }

  static void setStyle(long ptr, long stylePtr) {
    of(ptr).style = NativeHeap.get(stylePtr);
  }

  static long getTraffics(long ptr) {
    IntVector traffics = new IntVector();
    for (int traffic : of(ptr).traffics) {
      traffics.add(traffic);
    }
    return NativeHeap.hold(traffics);
  }

  static void setTraffics(long ptr, IntVector traffics) {
    of(ptr).traffics = traffics.toList();
  }

  static long rawPtr(long ptr) {
    return System.identityHashCode(of(ptr));
  }
}
