package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class Layouts {
    public static final int fragment_routing_search = R.layout.fragment_routing_search;
    public static final int fragment_search_in_map = R.layout.fragment_search_in_map;
    public static final int historyLocationItem = R.layout.historyLocationItem;
    public static final int itemAction = R.layout.itemAction;
    public static final int itemMiniAction = R.layout.itemMiniAction;
    public static final int itemSearchResult = R.layout.itemSearchResult;
    public static final int searchHistoryItem = R.layout.searchHistoryItem;
    public static final int searchHistoryPopup = R.layout.searchHistoryPopup;
}
