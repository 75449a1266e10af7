package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class RoutingLayouts {
    public static final int item_travel_mode = R.layout.item_travel_mode;
}
