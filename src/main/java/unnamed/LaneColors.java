package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class LaneColors {
    public static final int active = R.color.active;
    public static final int inactive = R.color.inactive;
}
