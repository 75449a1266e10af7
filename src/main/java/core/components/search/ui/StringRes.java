package core.components.search.ui;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class StringRes {
    public static final int clearDescription = R.string.clearDescription;
    public static final int defaultTitle = R.string.defaultTitle;
    public static final int primaryActiveDescription = R.string.primaryActiveDescription;
    public static final int primaryDefaultDescription = R.string.primaryDefaultDescription;
    public static final int searchHint = R.string.searchHint;
    public static final int secondaryDescription = R.string.secondaryDescription;
    public static final int secondaryShowDescription = R.string.secondaryShowDescription;
}
