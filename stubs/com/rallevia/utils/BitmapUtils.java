// Stand-in for the map SDK's native renderer: bitmap conversions, kept on the JVM.
package com.rallevia.utils;

import com.rallevia.core.BinaryData;
import com.rallevia.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Converts between Android bitmaps and the SDK's bitmaps.
 */
public class BitmapUtils {
  private BitmapUtils() {}

  /** Copies the pixels of an Android bitmap as RGBA bytes; null gives null. */
  public static Bitmap createBitmapFromAndroidBitmap(android.graphics.Bitmap androidBitmap) {
    if (androidBitmap == null) {
      return null;
    }
    int width = androidBitmap.getWidth();
    int height = androidBitmap.getHeight();
    int[] argb = new int[width * height];
    androidBitmap.getPixels(argb, 0, width, 0, 0, width, height);
    ByteBuffer rgba = ByteBuffer.allocate(argb.length * 4);
    for (int pixel : argb) {
      rgba.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel).put((byte) (pixel >>> 24));
    }
    return new Bitmap(new BinaryData(rgba.array()), width, height);
  }
}
