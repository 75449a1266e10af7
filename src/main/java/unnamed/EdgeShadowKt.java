/*
 * Draws a fading vertical gradient strip just outside the bottom or top edge of composed content.
 * Its opacity is animated toward 1 when visible and toward 0 when hidden. edgeShadow animates the
 * alpha and remembers a lambda that reads it; applyShadowDrawing passes that lambda into a
 * draw-with-content block, where drawShadow draws the content and then the strip. Both gradient
 * stop lists are built once in the static block and shared.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class EdgeShadowKt {
   /**
    * Shadow radius used when the caller does not supply one.
    */
   public static final float DEFAULT_ELEVATION;
   /**
    * Darkest stop first; the values are set in the static block.
    */
   public static final List<ColorUtils3> BOTTOM_SHADOW_STOPS;
   public static final List<ColorUtils3> TOP_SHADOW_STOPS;

   public static final float readAlpha(ValueHolder5<Float> alphaState) {
      return (Float)alphaState.getValue();
   }

   public static final float currentAlpha(ValueHolder5 alphaState) {
      return readAlpha(alphaState);
   }

   /**
    * Only Bottom and Top are handled; any other value goes to Stubs.fail.
    */
   public static final List<ColorUtils3> shadowStops(ShadowEdge edge) {
      switch (edge) {
         case Bottom:
            return BOTTOM_SHADOW_STOPS;
         case Top:
            return TOP_SHADOW_STOPS;
         default:
            Stubs.fail();
            return null;
      }
   }

   public static Unit drawShadow(float shadowRadius, ShadowEdge edge, Function0<Float> alpha, CanvasScope scope) {
      // The content is drawn first so that the strip is painted over it.
      scope.drawContent();
      // The strip is as tall as the radius in pixels.
      float radiusPx = scope.toPx(shadowRadius);
      // The size is packed as two floats: width in the high 32 bits, height in the low 32 bits.
      float startY = edge == ShadowEdge.Bottom ? Float.intBitsToFloat((int)(scope.getSize() & 0xffffffffL)) : -radiusPx;
      // The bottom strip starts at the content height and the top strip at -radius, so height 100
      // px and radius 16 px give 100..116 or -16..0. The rect spans the full width from x 0, and
      // alpha is invoked here so every draw reads the current animated value.
      DrawScopeHelper.drawRectDefault(scope, Brush.Factory.createVerticalGradient(Brush.FACTORY, shadowStops(edge), startY, startY + radiusPx, 0, 8, null),
            DragStartEvent.fromPacked((long)Float.floatToRawIntBits(0.0F) << 32 | (long)Float.floatToRawIntBits(startY) & 0xffffffffL),
            PackedSize.fromPacked((long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(scope.getSize() >> 32))) << 32
                  | 0xffffffffL & (long)Float.floatToRawIntBits(radiusPx)),
            ((Number)alpha.invoke()).floatValue(), null, null, 0, 112, null);
      return Unit.INSTANCE;
   }

   public static final Modifier edgeShadow(Modifier modifier, ShadowEdge edge, boolean visible, float shadowRadius, Composer composer, int changed, int defaults) {
      // Bit 4 of defaults marks shadowRadius as not supplied.
      if ((defaults & 4) != 0) {
         shadowRadius = DEFAULT_ELEVATION;
      }

      if (ComposerKt.isTracing()) {
         ComposerKt.beginTrace(-1068611596, changed, -1, "org.zenvevex.core.common.ui.compose.edgeShadow (EdgeShadow.kt:39)");
      }

      // The animation target is 1 when visible and 0 otherwise.
      ValueHolder5 alphaState = AnimationStates.animateFloat(visible ? 1.0F : 0.0F, null, 0.0F, "edgeShadowAlpha", null, composer, 3072, 22);
      boolean invalid = composer.changed(alphaState);
      Object remembered = composer.rememberedValue();
      // The lambda is rebuilt only when the alpha state object changes or nothing has been
      // remembered yet, so the same Function0 is reused across recompositions.
      if (invalid || remembered == Composer.COMPANION.empty()) {
         remembered = (Function0<Float>) () -> currentAlpha(alphaState);
         composer.updateRememberedValue(remembered);
      }

      Modifier result = applyShadowDrawing(modifier, edge, (Function0)remembered, shadowRadius);
      if (ComposerKt.isTracing()) {
         ComposerKt.endTrace();
      }

      return result;
   }

   public static final Modifier applyShadowDrawing(Modifier modifier, ShadowEdge edge, Function0<Float> alpha, float shadowRadius) {
      // The alpha is not read here, only inside the draw block.
      return DrawModifiers.drawWithContent(LayerModifiers.withAlpha(modifier, 1.0F), scope -> drawShadow(shadowRadius, edge, alpha, scope));
   }

   static {
      DEFAULT_ELEVATION = Dp.of(6.0F);
      ColorUtils3.Palette palette = ColorUtils3.PALETTE;
      // Four copies of the base color with first copy argument 0.04, 0.02, 0.008 and 0.003,
      // followed by the palette end color.
      ColorUtils3[] stops = new ColorUtils3[]{ColorUtils3.valueOf(ColorUtils3.copy(palette.baseColor(), 0.04F, 0.0F, 0.0F, 0.0F, 14, (Object)null)), ColorUtils3.valueOf(ColorUtils3.copy(palette.baseColor(), 0.02F, 0.0F, 0.0F, 0.0F, 14, (Object)null)), ColorUtils3.valueOf(ColorUtils3.copy(palette.baseColor(), 0.008F, 0.0F, 0.0F, 0.0F, 14, (Object)null)), ColorUtils3.valueOf(ColorUtils3.copy(palette.baseColor(), 0.003F, 0.0F, 0.0F, 0.0F, 14, (Object)null)), ColorUtils3.valueOf(palette.endColor())};
      BOTTOM_SHADOW_STOPS = CollectionsKt.listOf(stops);
      // Reversing the list puts the 0.04 stop at the content edge on both sides: the bottom
      // gradient starts at the content bottom, and the top gradient ends at y 0.
      TOP_SHADOW_STOPS = CollectionsKt.reversed((Iterable)BOTTOM_SHADOW_STOPS);
   }
}
