package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Dimension resource ids, by the names the screens read them under.
 */
public final class Dimens {
    public static final int itemBottomMargin = R.dimen.itemBottomMargin;
    public static final int lastItemBottomMargin = R.dimen.lastItemBottomMargin;
}
