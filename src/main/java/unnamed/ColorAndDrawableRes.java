package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour and drawable resource ids, by the names the screens read them under.
 */
public final class ColorAndDrawableRes {
    public static final int DISABLED_BACKGROUND = R.drawable.DISABLED_BACKGROUND;
    public static final int ENABLED_BACKGROUND = R.drawable.ENABLED_BACKGROUND;
    public static final int ICON_CLOSE = R.drawable.ICON_CLOSE;
    public static final int PLACEHOLDER = R.drawable.PLACEHOLDER;
    public static final int SNACKBAR_BACKGROUND = R.drawable.SNACKBAR_BACKGROUND;
    public static final int clearIcon = R.drawable.clearIcon;
    public static final int confirmButtonEnabled = R.drawable.confirmButtonEnabled;
    public static final int dropdownBackground = R.drawable.dropdownBackground;
    public static final int radioButton = R.drawable.radioButton;
    public static final int searchBackgroundTint = R.color.searchBackgroundTint;
    public static final int starFilled = R.drawable.starFilled;
    public static final int starOutline = R.drawable.starOutline;
    public static final int transparent = R.color.transparent;
    public static final int x = R.drawable.x;
    public static final int y = R.drawable.y;
}
