// Stand-in for the map SDK's native renderer: a vector of elements, kept on the JVM.
package com.rallevia.vectorelements;

import com.rallevia.shadows.NativeHeap;

import java.util.ArrayList;
import java.util.List;

/**
 * A growable list of elements. The (pointer, owner) constructor adopts the vector a native call
 * returned.
 */
public class VectorElementVector {
  final List<VectorElement> elements;

  public VectorElementVector() {
    elements = new ArrayList<>();
  }

  public VectorElementVector(long cPtr, boolean cMemoryOwn) {
    VectorElementVector source = NativeHeap.take(cPtr, cMemoryOwn);
    elements = source.elements;
  }

  /** A copy of the elements. */
  public List<VectorElement> toList() {
    return new ArrayList<>(elements);
  }

  public long size() {
    return elements.size();
  }

  public boolean isEmpty() {
    return elements.isEmpty();
  }

  public VectorElement get(int i) {
    return elements.get(i);
  }

  public void add(VectorElement element) {
    elements.add(element);
  }

  public void clear() {
    elements.clear();
  }
}
