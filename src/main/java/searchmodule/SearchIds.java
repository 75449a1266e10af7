package searchmodule;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class SearchIds {
    public static final int backButton = R.id.backButton;
    public static final int categoryRecyclerView = R.id.categoryRecyclerView;
    public static final int titleBar = R.id.titleBar;
    public static final int titleText = R.id.titleText;
}
