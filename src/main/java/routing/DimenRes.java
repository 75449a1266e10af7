package routing;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Dimension resource ids, by the names the screens read them under.
 */
public final class DimenRes {
    public static final int route_setting_description_padding = R.dimen.route_setting_description_padding;
}
