package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ColorRes {
    public static final int daySelectedBackground = R.color.daySelectedBackground;
    public static final int daySelectedIconTint = R.color.daySelectedIconTint;
    public static final int daySelectedStroke = R.color.daySelectedStroke;
    public static final int daySelectedText = R.color.daySelectedText;
    public static final int dayUnselectedBackground = R.color.dayUnselectedBackground;
    public static final int dayUnselectedStroke = R.color.dayUnselectedStroke;
    public static final int dayUnselectedText = R.color.dayUnselectedText;
    public static final int nightSelectedBackground = R.color.nightSelectedBackground;
    public static final int nightSelectedIconTint = R.color.nightSelectedIconTint;
    public static final int nightSelectedText = R.color.nightSelectedText;
    public static final int nightStroke = R.color.nightStroke;
    public static final int nightUnselectedBackground = R.color.nightUnselectedBackground;
    public static final int nightUnselectedText = R.color.nightUnselectedText;
}
