package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Dimension resource ids, by the names the screens read them under.
 */
public final class DimenRes {
    public static final int badgeOffsetX = R.dimen.badgeOffsetX;
    public static final int badgeOffsetY = R.dimen.badgeOffsetY;
    public static final int badgeSize = R.dimen.badgeSize;
    public static final int badgeTextSize = R.dimen.badgeTextSize;
    public static final int sheet_margin_left = R.dimen.sheet_margin_left;
    public static final int sheet_margin_right = R.dimen.sheet_margin_right;
    public static final int topInset = R.dimen.topInset;
}
