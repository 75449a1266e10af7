package core.components.search.ui;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutRes {
    public static final int searchBar = R.layout.searchBar;
}
