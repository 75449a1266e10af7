package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class RColor {
    public static final int chip_background_light = R.color.chip_background_light;
    public static final int chip_content_dark = R.color.chip_content_dark;
    public static final int chip_stroke_dark = R.color.chip_stroke_dark;
    public static final int chip_stroke_light = R.color.chip_stroke_light;
    public static final int divider_dark = R.color.divider_dark;
    public static final int divider_light = R.color.divider_light;
    public static final int search_chip_background_dark = R.color.search_chip_background_dark;
    public static final int surface_dark = R.color.surface_dark;
    public static final int text_light = R.color.text_light;
    public static final int title_text_dark = R.color.title_text_dark;
}
