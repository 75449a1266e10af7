package core.components.search.ui;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class IdRes {
    public static final int primaryButton = R.id.primaryButton;
    public static final int searchCard = R.id.searchCard;
    public static final int searchEditText = R.id.searchEditText;
    public static final int searchTitle = R.id.searchTitle;
    public static final int secondaryButton = R.id.secondaryButton;
}
