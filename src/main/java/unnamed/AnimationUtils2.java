/*
 * Both helpers ignore their Animation argument and delegate to the static Animation.interpolator,
 * either interpolating between start and stop or returning its curve.
 */
package unnamed;

public final class AnimationUtils2 {
   public static float lerpFloat(Animation animation, float start, float stop, float fraction) {
      return Animation.interpolator.lerp(start, stop, fraction);
   }

   @KeepMarker
   public static Curve getCurve(Animation animation) {
      return Animation.interpolator.getCurve();
   }
}
