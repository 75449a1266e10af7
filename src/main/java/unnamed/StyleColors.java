package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class StyleColors {
    public static final int active_background = R.color.active_background;
    public static final int active_stroke = R.color.active_stroke;
    public static final int active_text = R.color.active_text;
    public static final int default_background = R.color.default_background;
    public static final int default_stroke = R.color.default_stroke;
    public static final int default_text = R.color.default_text;
    public static final int disabled_background = R.color.disabled_background;
    public static final int disabled_stroke = R.color.disabled_stroke;
    public static final int disabled_text = R.color.disabled_text;
    public static final int selected_background = R.color.selected_background;
    public static final int selected_stroke = R.color.selected_stroke;
    public static final int selected_text = R.color.selected_text;
}
