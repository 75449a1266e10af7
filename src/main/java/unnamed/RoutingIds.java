package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class RoutingIds {
    public static final int travel_mode_card = R.id.travel_mode_card;
    public static final int travel_mode_container = R.id.travel_mode_container;
    public static final int travel_mode_icon = R.id.travel_mode_icon;
    public static final int travel_mode_label = R.id.travel_mode_label;
}
