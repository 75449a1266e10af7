package core.components.search.ui;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Dimension resource ids, by the names the screens read them under.
 */
public final class DimenRes {
    public static final int titleMarginDefault = R.dimen.titleMarginDefault;
    public static final int titleMarginSearch = R.dimen.titleMarginSearch;
}
