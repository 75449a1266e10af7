// Stand-in for the map SDK's native renderer: a feature collection, kept on the JVM.
package com.rallevia.geometry;

import com.rallevia.shadows.NativeHeap;

import java.util.ArrayList;
import java.util.List;

/**
 * An immutable list of features.
 */
public class FeatureCollection {
  final List<Feature> features;
  private transient long swigCPtr;

  public FeatureCollection(List<? extends Feature> features) {
    this.features = new ArrayList<>(features);
  }

  public static long getCPtr(FeatureCollection obj) {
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

  /** The collection a native call returned; it is the Java object itself. */
  public static FeatureCollection swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    return NativeHeap.take(cPtr, cMemoryOwn);
  }

  public int getFeatureCount() {
    return features.size();
  }

  public Feature getFeature(int index) {
    return features.get(index);
  }
}
