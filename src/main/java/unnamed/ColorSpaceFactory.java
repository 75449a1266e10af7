/*
 * Wraps the Android ColorSpace.Rgb constructor that takes a name, primaries and transfer
 * parameters.
 */
package unnamed;

import android.graphics.ColorSpace;

public final class ColorSpaceFactory {
   public static ColorSpace.Rgb createRgbColorSpace(String id, float[] primaries, ColorSpace.Rgb.TransferParameters transferParams) {
      return new ColorSpace.Rgb(id, primaries, transferParams);
   }
}
