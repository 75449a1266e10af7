package routing;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutRes {
    public static final int fragment_route_setting = R.layout.fragment_route_setting;
}
