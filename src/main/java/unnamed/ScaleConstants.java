/*
 * Holds the value of Dp.toPixels(1.0F), computed once when the class loads.
 */
package unnamed;

public final class ScaleConstants {
   public static final float defaultScale = Dp.toPixels(1.0F);

   public static final float getDefaultScale() {
      return defaultScale;
   }
}
