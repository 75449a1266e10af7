package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class AddressPanelViewIds {
    public static final int laneDivider = R.id.laneDivider;
    public static final int laneIcon = R.id.laneIcon;
}
