package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutRes {
    public static final int week_day_item = R.layout.week_day_item;
    public static final int action_badge_layout = R.layout.action_badge_layout;
    public static final int bottom_navigation_layout = R.layout.bottom_navigation_layout;
    public static final int custom_snackbar = R.layout.custom_snackbar;
    public static final int user_point_layout_men = R.layout.user_point_layout_men;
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
    public static final int ITEM = R.layout.ITEM;
    public static final int cardItem = R.layout.cardItem;
    public static final int progress_card = R.layout.progress_card;
    public static final int view_control_panel = R.layout.view_control_panel;
}
