// Stand-in for the map SDK's native renderer: a vector of ints, kept on the JVM.
package com.rallevia.core;

import com.rallevia.shadows.NativeHeap;

import java.util.ArrayList;
import java.util.List;

/**
 * A growable list of ints. The (pointer, owner) constructor adopts the vector a native call
 * returned.
 */
public class IntVector {
  final List<Integer> values;
  private transient long swigCPtr;

  public IntVector() {
    values = new ArrayList<>();
  }

  public IntVector(long cPtr, boolean cMemoryOwn) {
    IntVector source = NativeHeap.take(cPtr, cMemoryOwn);
    values = source.values;
  }

  public static long getCPtr(IntVector obj) {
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

  /** A copy of the values, as native code takes a vector by value. */
  public List<Integer> toList() {
    return new ArrayList<>(values);
  }

  public long size() {
    return values.size();
  }

  public int get(int i) {
    return values.get(i);
  }

  public void add(int value) {
    values.add(value);
  }
}
