package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ResourceColors {
    public static final int bg_dark = R.color.bg_dark;
    public static final int bg_light = R.color.bg_light;
    public static final int surface_dark = R.color.surface_dark;
    public static final int surface_light = R.color.surface_light;
    public static final int tag_changed_dark = R.color.tag_changed_dark;
    public static final int tag_changed_light = R.color.tag_changed_light;
    public static final int text_dark = R.color.text_dark;
    public static final int text_gray_dark = R.color.text_gray_dark;
    public static final int text_gray_light = R.color.text_gray_light;
    public static final int text_light = R.color.text_light;
    public static final int text_secondary_dark = R.color.text_secondary_dark;
    public static final int text_secondary_light = R.color.text_secondary_light;
}
