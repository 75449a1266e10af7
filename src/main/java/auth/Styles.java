package auth;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Style resource ids, by the names the screens read them under.
 */
public final class Styles {
    public static final int bottom_sheet_style = R.style.bottom_sheet_style;
    public static final int bottom_sheet_theme = R.style.bottom_sheet_theme;
}
