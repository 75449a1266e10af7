/*
 * Holds fixed layout measurements as static constants: float spacings and paddings computed once
 * in the static block through pt5.m, a jn4 padding built from four such values, and int ids of
 * dimension resources. The instance getters only return the statics, so INSTANCE and direct static
 * access give the same numbers.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class Dimens {
  /**
   * INSTANCE is created before the static block below runs; its getters read the statics only when
   * called, so they still see the computed values.
   */
  public static final Dimens INSTANCE = new Dimens();
  
  public final float getSpacingLarge() {
    return SPACING_LARGE;
  }
  
  public final float getSpacingMedium() {
    return SPACING_MEDIUM;
  }
  
  public final float getSpacingSmall() {
    return SPACING_SMALL;
  }
  
  public final float getSpacingWide() {
    return SPACING_WIDE;
  }
  
  public final float getSpacingTight() {
    return SPACING_TIGHT;
  }
  
  public final float getDividerHeight() {
    return DIVIDER_HEIGHT;
  }
  
  public final float getPaddingLarge() {
    return PADDING_LARGE;
  }
  
  public final float getPaddingSmall() {
    return PADDING_SMALL;
  }
  
  public final jn4 getDefaultPadding() {
    return DEFAULT_PADDING;
  }
  
  static {
    // Computed once at class load; SPACING_MEDIUM, SPACING_SMALL, SPACING_WIDE and SPACING_TIGHT
    // all come from 12, so they hold equal values.
    SPACING_LARGE = pt5.m(16.0F);
    SPACING_MEDIUM = pt5.m(12.0F);
    SPACING_SMALL = pt5.m(12.0F);
    SPACING_WIDE = pt5.m(12.0F);
    SPACING_TIGHT = pt5.m(12.0F);
    DIVIDER_HEIGHT = pt5.m(1.0F);
    PADDING_LARGE = pt5.m(16.0F);
    PADDING_SMALL = pt5.m(8.0F);
    // Four pt5.m results, the second from 40 and the others from 20, followed by a null argument.
    DEFAULT_PADDING = new jn4(pt5.m(20.0F), pt5.m(40.0F), pt5.m(20.0F), pt5.m(20.0F),
                                        null);
  }
  
  public static final float SPACING_LARGE;
  
  public static final float SPACING_MEDIUM;
  
  public static final float SPACING_SMALL;
  
  public static final float SPACING_WIDE;
  
  public static final float SPACING_TIGHT;
  
  public static final float DIVIDER_HEIGHT;
  
  public static final float PADDING_LARGE;
  
  public static final float PADDING_SMALL;
  
  public static final jn4 DEFAULT_PADDING;
  
  /**
   * These are resource ids, not sizes; a caller needs Resources to turn them into pixels.
   */
  public static final int BACK_PROGRESS_MAX_CORNER_RADIUS = R.dimen.BACK_PROGRESS_MAX_CORNER_RADIUS;
  public static final int BACK_PROGRESS_MIN_CORNER_RADIUS = R.dimen.BACK_PROGRESS_MIN_CORNER_RADIUS;
  public static final int cardSpacing = R.dimen.cardSpacing;
  public static final int secondaryTextPaddingTop = R.dimen.secondaryTextPaddingTop;
  public static final int sheetMarginEnd = R.dimen.sheet_margin_end;
  public static final int sheetMarginStart = R.dimen.sheet_margin_start;
}
