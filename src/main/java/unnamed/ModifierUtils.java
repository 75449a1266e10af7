/*
 * Extends a Modifier through then with a layer element, built either from a block or from twenty
 * explicit layer parameters. The masked overloads replace each argument whose bit is set with a
 * default and then call an unmasked form, so callers can pass placeholders for the values they
 * leave out. applyIfEnabled adds an all-defaults layer only while DefaultCallbackHolder reports
 * enabled.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ModifierUtils {
   /**
    * Plain static field with no synchronization; every caller sees whatever value was set last.
    */
   public static DrawScopeState textStyle;

   public static final DrawScopeState getTextStyle() {
      return textStyle;
   }

   public static final void setTextStyle(DrawScopeState style) {
      textStyle = style;
   }

   /**
    * Appends a LayerBlockElement that holds block; this method does not run the block.
    */
   public static final Modifier drawWithLambda(Modifier modifier, Function1<? super Transformable2, Unit> block) {
      return modifier.then(new LayerBlockElement(block));
   }

   /**
    * Puts all twenty values unchanged into one LayerElement; no defaults are applied here.
    */
   public static final Modifier backgroundWith(Modifier modifier, float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long origin, Shape2 shape, boolean clip, LayerEffect effect, long ambientColor, long spotColor, int compositing, int blendMode, ColorFilterHolder colorFilter, LayerOptions options) {
      return modifier.then(new LayerElement(scaleX, scaleY, alpha, translationX, translationY, shadowElevation, rotationX, rotationY, rotationZ, cameraDistance, origin, shape, clip, effect, ambientColor, spotColor, compositing, blendMode, colorFilter, options, null));
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public static Modifier backgroundWithDefaults(Modifier modifier, float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long origin, Shape2 shape, boolean clip, LayerEffect effect, long ambientColor, long spotColor, int compositing, int blendMode, ColorFilterHolder colorFilter, LayerOptions options, int mask, Object marker) {
      // Bit n of mask stands for the n-th layer argument, from scaleX at bit 0 (1) to options at
      // bit 19 (524288). For example, mask 5 resets scaleX and alpha to 1 and keeps the rest.
      // marker is never read.
      if ((mask & 1) != 0) {
         scaleX = 1.0F;
      }

      if ((mask & 2) != 0) {
         scaleY = 1.0F;
      }

      if ((mask & 4) != 0) {
         alpha = 1.0F;
      }

      if ((mask & 8) != 0) {
         translationX = 0.0F;
      }

      if ((mask & 16) != 0) {
         translationY = 0.0F;
      }

      if ((mask & 32) != 0) {
         shadowElevation = 0.0F;
      }

      if ((mask & 64) != 0) {
         rotationX = 0.0F;
      }

      if ((mask & 128) != 0) {
         rotationY = 0.0F;
      }

      if ((mask & 256) != 0) {
         rotationZ = 0.0F;
      }

      if ((mask & 512) != 0) {
         // cameraDistance defaults to 8.0, while the other transform values default to 0 or 1.
         cameraDistance = 8.0F;
      }

      if ((mask & 1024) != 0) {
         origin = LayerOrigin.Companion.getDefault();
      }

      if ((mask & 2048) != 0) {
         shape = Shapes.getDefault();
      }

      if ((mask & 4096) != 0) {
         clip = false;
      }

      if ((mask & 8192) != 0) {
         effect = null;
      }

      if ((mask & 16384) != 0) {
         ambientColor = TimeoutConstants.getDuration();
      }

      if ((mask & 32768) != 0) {
         spotColor = TimeoutConstants.getDuration();
      }

      if ((mask & 65536) != 0) {
         compositing = CompositingModes.Companion.getDefault();
      }

      if ((mask & 131072) != 0) {
         blendMode = BlendModes.Companion.getDefault();
      }

      if ((mask & 262144) != 0) {
         colorFilter = null;
      }

      if ((mask & 524288) != 0) {
         options = LayerOptions.Companion.getDefault();
      }

      return backgroundWith(modifier, scaleX, scaleY, alpha, translationX, translationY, shadowElevation, rotationX, rotationY, rotationZ, cameraDistance, origin, shape, clip, effect, ambientColor, spotColor, compositing, blendMode, colorFilter, options);
   }

   /**
    * Fills the three trailing layer arguments itself: the default blend mode, a null color filter,
    * and default options through mask 524288, which is bit 19 only. The other seventeen values
    * pass through unchanged.
    */
   @LegacyApi
   public static final Modifier backgroundWithDefaultsLite(Modifier modifier, float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long origin, Shape2 shape, boolean clip, LayerEffect effect, long ambientColor, long spotColor, int compositing) {
      return backgroundWithDefaults(modifier, scaleX, scaleY, alpha, translationX, translationY, shadowElevation, rotationX, rotationY, rotationZ, cameraDistance, origin, shape, clip, effect, ambientColor, spotColor, compositing, BlendModes.Companion.getDefault(), null, null, 524288, null);
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public static Modifier backgroundWithDefaultsLite(Modifier modifier, float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long origin, Shape2 shape, boolean clip, LayerEffect effect, long ambientColor, long spotColor, int compositing, int mask, Object marker) {
      // Uses the same bit layout as backgroundWithDefaults, but only bits 0 to 16 (up to
      // compositing, 65536) exist here. After replacing, it calls the seventeen-argument overload,
      // which supplies the remaining three defaults.
      if ((mask & 1) != 0) {
         scaleX = 1.0F;
      }

      if ((mask & 2) != 0) {
         scaleY = 1.0F;
      }

      if ((mask & 4) != 0) {
         alpha = 1.0F;
      }

      if ((mask & 8) != 0) {
         translationX = 0.0F;
      }

      if ((mask & 16) != 0) {
         translationY = 0.0F;
      }

      if ((mask & 32) != 0) {
         shadowElevation = 0.0F;
      }

      if ((mask & 64) != 0) {
         rotationX = 0.0F;
      }

      if ((mask & 128) != 0) {
         rotationY = 0.0F;
      }

      if ((mask & 256) != 0) {
         rotationZ = 0.0F;
      }

      if ((mask & 512) != 0) {
         cameraDistance = 8.0F;
      }

      if ((mask & 1024) != 0) {
         origin = LayerOrigin.Companion.getDefault();
      }

      if ((mask & 2048) != 0) {
         shape = Shapes.getDefault();
      }

      if ((mask & 4096) != 0) {
         clip = false;
      }

      if ((mask & 8192) != 0) {
         effect = null;
      }

      if ((mask & 16384) != 0) {
         ambientColor = TimeoutConstants.getDuration();
      }

      if ((mask & 32768) != 0) {
         spotColor = TimeoutConstants.getDuration();
      }

      if ((mask & 65536) != 0) {
         compositing = CompositingModes.Companion.getDefault();
      }

      return backgroundWithDefaultsLite(modifier, scaleX, scaleY, alpha, translationX, translationY, shadowElevation, rotationX, rotationY, rotationZ, cameraDistance, origin, shape, clip, effect, ambientColor, spotColor, compositing);
   }

   public static final Modifier applyIfEnabled(Modifier modifier) {
      // 1048575 is 2^20 - 1, so all twenty bits are set and every zero or null passed here is
      // replaced by its default. When DefaultCallbackHolder is not enabled, the modifier is
      // returned as is.
      return DefaultCallbackHolder.isEnabled() ? modifier.then(backgroundWithDefaults(Modifier.INSTANCE, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, null, false, null, 0L, 0L, 0, 0, null, null, 1048575, null)) : modifier;
   }
}
