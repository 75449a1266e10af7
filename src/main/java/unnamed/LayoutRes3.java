package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutRes3 {
    public static final int ORIGIN_CONFLICT = R.layout.ORIGIN_CONFLICT;
    public static final int detailFragment = R.layout.detailFragment;
    public static final int fragmentItemList = R.layout.fragmentItemList;
    public static final int fragmentRouteOptions = R.layout.fragmentRouteOptions;
    public static final int fragmentStatistics = R.layout.fragmentStatistics;
    public static final int fragmentTabs = R.layout.fragmentTabs;
    public static final int fragment_options = R.layout.fragment_options;
    public static final int fragment_tabs = R.layout.fragment_tabs;
    public static final int itemDetail = R.layout.itemDetail;
    public static final int itemOption = R.layout.itemOption;
    public static final int item_instruction = R.layout.item_instruction;
    public static final int layoutMapPicker = R.layout.layoutMapPicker;
    public static final int routeOptions = R.layout.routeOptions;
    public static final int statusFragment = R.layout.statusFragment;
    public static final int tabbedFragment = R.layout.tabbedFragment;
}
