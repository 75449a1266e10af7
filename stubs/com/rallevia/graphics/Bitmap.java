// Stand-in for the map SDK's native renderer: a bitmap, kept on the JVM.
package com.rallevia.graphics;

import com.rallevia.core.BinaryData;
import com.rallevia.shadows.NativeHeap;

/**
 * An immutable image: its size and its pixels as RGBA bytes, row by row from the top. The
 * (pointer, owner) constructor shares the pixels of a bitmap a native call returned.
 */
public class Bitmap {
  private final int width;
  private final int height;
  private final BinaryData pixelData;
  private transient long swigCPtr;

  public Bitmap(BinaryData pixelData, int width, int height) {
    this.width = width;
    this.height = height;
    this.pixelData = pixelData;
  }

  public Bitmap(long cPtr, boolean cMemoryOwn) {
    Bitmap source = NativeHeap.take(cPtr, cMemoryOwn);
    width = source.width;
    height = source.height;
    pixelData = source.pixelData;
  }

  public static long getCPtr(Bitmap obj) {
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

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public BinaryData getPixelData() {
    return pixelData;
  }
}
