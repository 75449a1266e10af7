// Stand-in for the map SDK's native renderer: the style base, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.shadows.NativeHeap;

/**
 * Base of all element styles. A style made on the JVM is its own native object; a SWIG subclass
 * wraps the pointer it was given.
 */
public class Style {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Style(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
  }

  Style() {
    swigCPtr = NativeHeap.pointerTo(this);
  }

  public static long getCPtr(Style obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeHeap.free(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String swigGetClassName() {
    return getClass().getSimpleName();
  }

  public Object swigGetDirectorObject() {
    return null;
  }

  public long swigGetRawPtr() {
    return swigCPtr;
  }
}
