/*
 * Singleton holding fifteen text styles in static fields; all of them are built once in the static
 * initializer and returned by plain getters. Every style comes from
 * TextStyleFactory.textStyle$default with one of three accessors of gv7.b and a vsl.i value.
 * captionBold additionally goes through isl.c.
 */
package unnamed;

public final class TextStyles3 {
   public static final TextStyles3 INSTANCE = new TextStyles3();
   public static final isl bodyLarge;
   public static final isl bodyLargeMuted;
   public static final isl bodyMedium;
   public static final isl bodySmall;
   public static final isl bodySmallMedium;
   public static final isl captionBold;
   public static final isl displayMedium;
   public static final isl headlineSmall;
   public static final isl labelLargeTracked;
   public static final isl labelMedium;
   public static final isl labelSmall;
   public static final isl labelSmallEmphasis;
   public static final isl titleLargeBold;
   public static final isl titleMedium;
   public static final isl titleSmall;

   static {
      gv7.a weights = gv7.b;
      // The next-to-last argument is the default mask for the two arguments before it. 12 sets the
      // bits for both, so their 0L values are ignored. titleLargeBold passes 4 and keeps vsl.i(28)
      // as its fourth argument, and labelLargeTracked passes 8 and keeps vsl.g(0.1) as its third.
      headlineSmall = TextStyleFactory.textStyle$default(weights.a(), vsl.i(16), 0L, 0L, 12, null);
      bodySmall = TextStyleFactory.textStyle$default(weights.d(), vsl.i(14), 0L, 0L, 12, null);
      // Identical arguments are shared by bodySmall and bodySmallMedium; by labelSmall,
      // labelSmallEmphasis and labelMedium; by bodyLarge, bodyMedium and bodyLargeMuted; and by
      // headlineSmall and titleMedium.
      bodySmallMedium = TextStyleFactory.textStyle$default(weights.d(), vsl.i(14), 0L, 0L, 12, null);
      labelSmall = TextStyleFactory.textStyle$default(weights.c(), vsl.i(14), 0L, 0L, 12, null);
      labelSmallEmphasis = TextStyleFactory.textStyle$default(weights.c(), vsl.i(14), 0L, 0L, 12, null);
      // Starts from a base that keeps vsl.i(10) as its fourth argument and passes it to isl.c with
      // bhf(false) and a uva built from uva.a.b.a() and uva.d.b.a(). The other arguments are 0L, 0
      // or null under mask 15204351.
      captionBold = isl.c(TextStyleFactory.textStyle$default(weights.c(), vsl.i(10), 0L, vsl.i(10), 4, null), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, new bhf(false), new uva(uva.a.b.a(), uva.d.b.a(), null), 0, 0, null, 15204351, null);
      labelMedium = TextStyleFactory.textStyle$default(weights.c(), vsl.i(14), 0L, 0L, 12, null);
      labelLargeTracked = TextStyleFactory.textStyle$default(weights.c(), vsl.i(14), vsl.g(0.1), 0L, 8, null);
      titleSmall = TextStyleFactory.textStyle$default(weights.a(), vsl.i(12), 0L, 0L, 12, null);
      titleMedium = TextStyleFactory.textStyle$default(weights.a(), vsl.i(16), 0L, 0L, 12, null);
      bodyLarge = TextStyleFactory.textStyle$default(weights.c(), vsl.i(16), 0L, 0L, 12, null);
      bodyMedium = TextStyleFactory.textStyle$default(weights.c(), vsl.i(16), 0L, 0L, 12, null);
      titleLargeBold = TextStyleFactory.textStyle$default(weights.d(), vsl.i(16), 0L, vsl.i(28), 4, null);
      bodyLargeMuted = TextStyleFactory.textStyle$default(weights.c(), vsl.i(16), 0L, 0L, 12, null);
      displayMedium = TextStyleFactory.textStyle$default(weights.d(), vsl.i(16), 0L, 0L, 12, null);
   }

   public final isl getBodyLarge() {
      return bodyLarge;
   }

   public final isl getTitleMedium() {
      return titleMedium;
   }

   public final isl getLabelLargeTracked() {
      return labelLargeTracked;
   }

   public final isl getBodySmall() {
      return bodySmall;
   }

   public final isl getBodySmallMedium() {
      return bodySmallMedium;
   }

   public final isl getTitleLargeBold() {
      return titleLargeBold;
   }

   public final isl getLabelSmall() {
      return labelSmall;
   }

   public final isl getTitleSmall() {
      return titleSmall;
   }

   public final isl getDisplayMedium() {
      return displayMedium;
   }

   public final isl getBodyLargeMuted() {
      return bodyLargeMuted;
   }

   public final isl getHeadlineSmall() {
      return headlineSmall;
   }

   public final isl getLabelSmallEmphasis() {
      return labelSmallEmphasis;
   }

   public final isl getLabelMedium() {
      return labelMedium;
   }

   public final isl getBodyMedium() {
      return bodyMedium;
   }

   public final isl getCaptionBold() {
      return captionBold;
   }
}
