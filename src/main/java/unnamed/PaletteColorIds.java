package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class PaletteColorIds {
    public static final int background = R.color.background;
    public static final int border = R.color.border;
    public static final int icon = R.color.icon;
    public static final int subtitle = R.color.subtitle;
    public static final int title = R.color.title;
}
