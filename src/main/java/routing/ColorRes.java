package routing;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ColorRes {
    public static final int background_night = R.color.background_night;
    public static final int close_background_day = R.color.close_background_day;
    public static final int close_background_night = R.color.close_background_night;
    public static final int close_icon_day = R.color.close_icon_day;
    public static final int text_primary_day = R.color.text_primary_day;
    public static final int text_secondary_day = R.color.text_secondary_day;
    public static final int text_secondary_night = R.color.text_secondary_night;
    public static final int white = R.color.white;
}
