package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class AddressPanelColors {
    public static final int laneActive = R.color.laneActive;
    public static final int laneInactive = R.color.laneInactive;
}
