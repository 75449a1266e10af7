/*
 * Converts between packed sRGB colors, CIE XYZ luminance Y on a 0 to 100 scale, and CIE L*
 * lightness. colorToLstar chains colorToY and yToLstar, and lstarToY reverses yToLstar.
 * lstarToArgb turns a lightness into equal relative X, Y and Z values, scales them by the D65
 * white point and passes them to m43.c. The matrices and the white point are fixed tables set once
 * in the static block.
 */
package unnamed;

import android.graphics.Color;

public final class ColorSpaceConverter {
   public static final float[][] xyzToLmsMatrix;
   public static final float[][] lmsToXyzMatrix;
   public static final float[] whitePointD65;
   public static final float[][] srgbToXyzMatrix;

   static {
      xyzToLmsMatrix = new float[][]{{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F}, {-0.002079F, 0.048952F, 0.953127F}};
      lmsToXyzMatrix = new float[][]{{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
      whitePointD65 = new float[]{95.047F, 100.0F, 108.883F};
      srgbToXyzMatrix = new float[][]{{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F}, {0.01932141F, 0.11916382F, 0.9503448F}};
   }

   public static final int lstarToArgb(float lstar) {
      // Lightness below 1 gives opaque black (0xFF000000) and lightness above 99 gives opaque
      // white (-1 is 0xFFFFFFFF), without calling m43.c.
      if (lstar < 1.0F) {
         return -16777216;
      } else if (lstar > 99.0F) {
         return -1;
      } else {
         float fy = (lstar + 16.0F) / 116.0F;
         // y switches formulas on the test L* > 8, while x and z test the cube against
         // 0.008856452. Both switch at about the same lightness, because L* = 8 gives a cube of
         // about 0.00886.
         float y = lstar > 8.0F ? fy * fy * fy : lstar / 903.2963F;
         float cube = fy * fy * fy;
         boolean aboveEpsilon;
         if (cube > 0.008856452F) {
            aboveEpsilon = true;
         } else {
            aboveEpsilon = false;
         }

         // Worked: lstar 50 gives fy = 66 / 116 ≈ 0.569 and cube ≈ 0.1842, which is above the
         // threshold. So x = y = z ≈ 0.1842, and after white-point scaling these are about 17.51,
         // 18.42 and 20.06.
         float x = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
         float z = !aboveEpsilon ? (fy * 116.0F - 16.0F) / 903.2963F : cube;
         float[] whitePoint = whitePointD65;
         return m43.c(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
      }
   }

   public static final float colorToLstar(int color) {
      return yToLstar(colorToY(color));
   }

   public static final float yToLstar(float y) {
      float yRatio = y / 100.0F;
      float lstar;
      // Example: y 18.42 gives cbrt(0.1842) * 116 - 16 ≈ 50, and y 100 gives exactly 100. Very
      // dark values at or below the threshold use the linear segment instead of the cube root.
      if (yRatio <= 0.008856452F) {
         lstar = yRatio * 903.2963F;
      } else {
         lstar = (float)Math.cbrt((double)yRatio) * 116.0F - 16.0F;
      }

      return lstar;
   }

   public static final float lerp(float start, float stop, float amount) {
      // amount 0 returns start and amount 1 returns stop. lerp(10, 20, 0.25) is 12.5, and amounts
      // outside 0 to 1 extrapolate.
      return start + (stop - start) * amount;
   }

   /**
    * Undoes sRGB gamma for one 0 to 255 channel and scales the linear result to 0 to 100. For
    * example, 255 gives 100, and 10 gives 0.0392 / 12.92 * 100 ≈ 0.30.
    */
   public static final float linearizeChannel(int value) {
      float normalized = (float)value / 255.0F;
      float linear;
      if (normalized <= 0.04045F) {
         linear = normalized / 12.92F;
      } else {
         linear = (float) Math.pow((double)((normalized + 0.055F) / 1.055F), 2.4000000953674316D);
      }

      return linear * 100.0F;
   }

   /**
    * Writes into the caller's array, which must have at least three elements. Alpha is ignored.
    */
   public static final void colorToXyz(int color, float[] xyz) {
      float red = linearizeChannel(Color.red(color));
      float green = linearizeChannel(Color.green(color));
      float blue = linearizeChannel(Color.blue(color));
      float x = srgbToXyzMatrix[0][0] * red + srgbToXyzMatrix[0][1] * green + srgbToXyzMatrix[0][2] * blue;
      float y = srgbToXyzMatrix[1][0] * red + srgbToXyzMatrix[1][1] * green + srgbToXyzMatrix[1][2] * blue;
      float z = srgbToXyzMatrix[2][0] * red + srgbToXyzMatrix[2][1] * green + srgbToXyzMatrix[2][2] * blue;
      xyz[0] = x;
      xyz[1] = y;
      xyz[2] = z;
   }

   public static final float colorToY(int color) {
      float red = linearizeChannel(Color.red(color));
      float green = linearizeChannel(Color.green(color));
      float blue = linearizeChannel(Color.blue(color));
      // Uses only the middle matrix row, whose weights sum to 1, so white gives 100 and black
      // gives 0.
      float y = srgbToXyzMatrix[1][0] * red + srgbToXyzMatrix[1][1] * green + srgbToXyzMatrix[1][2] * blue;
      return y;
   }

   public static final float lstarToY(float lstar) {
      float y;
      if (lstar > 8.0F) {
         // Inverse of yToLstar: 50 gives (66 / 116)^3 * 100 ≈ 18.42.
         y = (float) Math.pow((lstar + 16.0) / 116.0, 3.0);
      } else {
         y = lstar / 903.2963F;
      }

      return y * 100.0F;
   }
}
