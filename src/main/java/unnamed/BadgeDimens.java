package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Dimension resource ids, by the names the screens read them under.
 */
public final class BadgeDimens {
    public static final int badgeSize = R.dimen.badgeSize;
    public static final int borderWidth = R.dimen.borderWidth;
    public static final int textSize = R.dimen.textSize;
}
