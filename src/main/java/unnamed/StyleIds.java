/*
 * Collects style resource ids as int constants: two are literal numbers and the rest come from the
 * app's generated R.style class.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class StyleIds {
    /**
     * Unlike the R.style entries, these two literals do not follow changes to the resource table
     * and must be kept in step by hand.
     */
    public static final int titleStyleId = 2131952873;
    public static final int bodyStyleId = 2131952875;
    public static final int BOTTOM_SHEET_THEME = R.style.bottom_sheet_theme;
    public static final int SHAPE_APPEARANCE = R.style.SHAPE_APPEARANCE;
    public static final int arrival_overlay_dialog = R.style.arrival_overlay_dialog;
    public static final int bottomSheetTheme = R.style.bottomSheetTheme;
    public static final int counterText = R.style.counterText;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int fullScreenDialog = R.style.fullScreenDialog;
    public static final int introDialogAnimation = R.style.introDialogAnimation;
    public static final int introDialogTheme = R.style.introDialogTheme;
}
