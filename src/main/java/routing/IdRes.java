package routing;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class IdRes {
    public static final int btn_close = R.id.btn_close;
    public static final int layout_air_pollution = R.id.layout_air_pollution;
    public static final int layout_header = R.id.layout_header;
    public static final int layout_straight = R.id.layout_straight;
    public static final int layout_toll = R.id.layout_toll;
    public static final int layout_traffic = R.id.layout_traffic;
    public static final int route_setting_card = R.id.route_setting_card;
    public static final int scroll_view = R.id.scroll_view;
    public static final int switch_air_pollution = R.id.switch_air_pollution;
    public static final int switch_straight = R.id.switch_straight;
    public static final int switch_toll = R.id.switch_toll;
    public static final int switch_traffic = R.id.switch_traffic;
    public static final int txt_air_pollution_description = R.id.txt_air_pollution_description;
    public static final int txt_air_pollution_title = R.id.txt_air_pollution_title;
    public static final int txt_header = R.id.txt_header;
    public static final int txt_straight_description = R.id.txt_straight_description;
    public static final int txt_straight_title = R.id.txt_straight_title;
    public static final int txt_toll_description = R.id.txt_toll_description;
    public static final int txt_toll_title = R.id.txt_toll_title;
    public static final int txt_traffic_description = R.id.txt_traffic_description;
    public static final int txt_traffic_title = R.id.txt_traffic_title;
}
