package routing;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class StringRes {
    public static final int route_setting_title = R.string.route_setting_title;
    public static final int route_setting_title_with_zones = R.string.route_setting_title_with_zones;
}
