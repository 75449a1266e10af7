package searchmodule;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour and drawable resource ids, by the names the screens read them under.
 */
public final class SearchColors {
    public static final int dayListBackground = R.drawable.dayListBackground;
    public static final int dayTitleBar = R.color.dayTitleBar;
    public static final int dayTitleBarBackground = R.drawable.dayTitleBarBackground;
    public static final int nightBackground = R.drawable.nightBackground;
    public static final int nightTitleBar = R.color.nightTitleBar;
}
