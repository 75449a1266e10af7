// Stand-in for the map SDK's native renderer: a color, kept on the JVM.
package com.rallevia.graphics;

import com.rallevia.shadows.NativeHeap;

/**
 * An ARGB color. The (pointer, owner) constructor reads a color a native call returned.
 */
public class Color {
  private final int argb;
  private transient long swigCPtr;

  public Color(int argb) {
    this.argb = argb;
  }

  public Color(long cPtr, boolean cMemoryOwn) {
    Color source = NativeHeap.take(cPtr, cMemoryOwn);
    argb = source.argb;
  }

  public static long getCPtr(Color obj) {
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

  public int getARGB() {
    return argb;
  }
}
