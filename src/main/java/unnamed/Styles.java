package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Style resource ids, by the names the screens read them under.
 */
public final class Styles {
    public static final int bottomSheetDialogTheme = R.style.bottomSheetDialogTheme;
    public static final int bottomSheetTheme = R.style.bottomSheetTheme;
    public static final int optionsDialog = R.style.optionsDialog;
}
