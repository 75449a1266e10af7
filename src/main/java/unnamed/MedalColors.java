package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class MedalColors {
    public static final int default_status_bar = R.color.default_status_bar;
}
