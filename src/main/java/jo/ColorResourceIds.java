package jo;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ColorResourceIds {
    public static final int default_line_color = R.color.default_line_color;
}
