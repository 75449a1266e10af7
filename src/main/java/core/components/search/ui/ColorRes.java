package core.components.search.ui;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ColorRes {
    public static final int darkBackground = R.color.darkBackground;
    public static final int darkHint = R.color.darkHint;
    public static final int darkIconTint = R.color.darkIconTint;
    public static final int darkPlaceholderText = R.color.darkPlaceholderText;
    public static final int darkText = R.color.darkText;
    public static final int lightBackground = R.color.lightBackground;
    public static final int lightHint = R.color.lightHint;
    public static final int lightIconTint = R.color.lightIconTint;
    public static final int lightPlaceholderText = R.color.lightPlaceholderText;
    public static final int lightText = R.color.lightText;
    public static final int searchBarRipple = R.color.searchBarRipple;
}
