/*
 * Holds two spacing values and the content padding built from them, plus a helper that adds click
 * behaviour to a modifier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaddingDefaults {
   public static final float LARGE_SPACING = DpValues.of(40.0F);
   public static final float SMALL_SPACING = DpValues.of(10.0F);
   public static final PaddingSpec contentPadding = Paddings.of(SMALL_SPACING, LARGE_SPACING, SMALL_SPACING, LARGE_SPACING);

   // Only changes the modifier when requested and the accessibility state allows it.
   public static final erc applyClickPadding(erc modifier, boolean enabled, boolean withPadding, Function0<Unit> onClick) {
      if (enabled && AccessibilityState.isEnabled()) {
         if (withPadding) {
            // The indication is applied first, so the click element below is chained after it.
            modifier = ClickableModifiers.withIndication(modifier, IndicationFactory.create(), false, contentPadding);
         }

         modifier = modifier.d(new ClickActionElement(onClick));
      }

      // When disabled or with accessibility off, the input modifier comes back unchanged.
      return modifier;
   }

   public static final PaddingSpec getContentPadding() {
      return contentPadding;
   }
}
