package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class PanelIds {
    public static final int bottom_view = R.id.bottom_view;
    public static final int dynamic_route_view = R.id.dynamic_route_view;
    public static final int header_view = R.id.header_view;
    public static final int route_setting_view = R.id.route_setting_view;
    public static final int scroll_view = R.id.scroll_view;
    public static final int shortcuts_view = R.id.shortcuts_view;
}
