package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class NorthIcons {
    public static final int detailsBackgroundDark = R.drawable.detailsBackgroundDark;
    public static final int detailsBackgroundLight = R.drawable.detailsBackgroundLight;
    public static final int north_dark = R.drawable.north_dark;
    public static final int north_fab_day = R.drawable.north_fab_day;
    public static final int north_fab_label_day = R.drawable.north_fab_label_day;
    public static final int north_fab_label_night = R.drawable.north_fab_label_night;
    public static final int north_fab_night = R.drawable.north_fab_night;
    public static final int north_light = R.drawable.north_light;
    public static final int report_success = R.drawable.report_success;
    public static final int rootBackgroundDark = R.drawable.rootBackgroundDark;
    public static final int rootBackgroundLight = R.drawable.rootBackgroundLight;
    public static final int successIcon = R.drawable.successIcon;
}
