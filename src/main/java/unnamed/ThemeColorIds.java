package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ThemeColorIds {
    public static final int chipBackgroundNight = R.color.chipBackgroundNight;
    public static final int chipContentDay = R.color.chipContentDay;
    public static final int chipContentNight = R.color.chipContentNight;
    public static final int selectedBorderDay = R.color.selectedBorderDay;
    public static final int selectedBorderNight = R.color.selectedBorderNight;
}
