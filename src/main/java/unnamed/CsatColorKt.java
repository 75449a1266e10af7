/*
 * Builds the colour bundles of the Csat card from a ThemeColors4 palette, mostly by copying
 * palette entries, which are long colour values, into CsatCardColors, CsatFeedbackColors,
 * CsatHeaderColors and CsatRatingColors. The card, header and rating builders take a ready
 * CsatFeedbackColors as an argument, so the caller builds that one first and can share it among
 * them. csatPinFeedbackColors reads five colour resources through the Composer instead of a
 * palette, so it can only run inside composition.
 */
package unnamed;

public final class CsatColorKt {
   /**
    * The header colour is the palette's card header when isPositive is false and
    * negativeHeaderColor when it is true; every other slot copies the palette as is.
    */
   public static final CsatCardColors toCsatFormCardColors(ThemeColors4 $this$toCsatFormCardColors, boolean isPositive, long negativeHeaderColor, CsatFeedbackColors feedbackColors) {
      return new CsatCardColors(
         $this$toCsatFormCardColors.getCardBackground(),
         $this$toCsatFormCardColors.getCardContent(),
         !isPositive ? $this$toCsatFormCardColors.getCardHeader() : negativeHeaderColor,
         $this$toCsatFormCardColors.getCardBorder(),
         feedbackColors,
         null
      );
   }

   /**
    * Only the unselected chip background depends on isPositive, chosen the same way as the header
    * above; the border reuses the palette's card border.
    */
   public static final CsatFeedbackColors toCsatFeedbackColors(ThemeColors4 $this$toCsatFeedbackColors, boolean isPositive, long negativeUnselectedChipColor) {
      return new CsatFeedbackColors(
         $this$toCsatFeedbackColors.getChipSelectedBackground(),
         $this$toCsatFeedbackColors.getChipSelectedContent(),
         !isPositive ? $this$toCsatFeedbackColors.getChipUnselectedBackground() : negativeUnselectedChipColor,
         $this$toCsatFeedbackColors.getChipUnselectedContent(),
         $this$toCsatFeedbackColors.getCardBorder(),
         null
      );
   }

   public static final CsatHeaderColors toCsatHeaderColors(ThemeColors4 $this$toCsatHeaderColors, CsatFeedbackColors feedbackColors) {
      return new CsatHeaderColors($this$toCsatHeaderColors.getCardContent(), $this$toCsatHeaderColors.getCardBorder(), feedbackColors, null);
   }

   public static final CsatRatingColors toCsatRatingColors(ThemeColors4 $this$toCsatRatingColors, CsatFeedbackColors feedbackColors) {
      return new CsatRatingColors($this$toCsatRatingColors.getRatingSelected(), $this$toCsatRatingColors.getRatingUnselected(), feedbackColors, null);
   }

   public static final CsatFeedbackColors csatPinFeedbackColors(Composer $composer, int $changed) {
      // The trace begin and end calls bracket the resource reads only while a composition trace is
      // being recorded.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1216547440, $changed, -1, "org.example.mapapp.searchModule.csat.ui.compose.csatPinFeedbackColors (CsatColor.kt:61)");
      }

      CsatFeedbackColors colors = new CsatFeedbackColors(
         ColorResources.colorResource(ColorIds.csatFeedbackSelectedBackground, $composer, 0),
         ColorResources.colorResource(ColorIds.csatFeedbackSelectedContent, $composer, 0),
         ColorResources.colorResource(ColorIds.csatFeedbackUnselectedBackground, $composer, 0),
         ColorResources.colorResource(ColorIds.csatFeedbackUnselectedContent, $composer, 0),
         ColorResources.colorResource(ColorIds.csatFeedbackBorder, $composer, 0),
         null
      );
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return colors;
   }
}
