package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ColorResourceIds {
    public static final int instructionColor = R.color.instructionColor;
}
