package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ButtonRes {
    public static final int iconChecked = R.color.iconChecked;
    public static final int iconCheckedPressed = R.color.iconCheckedPressed;
    public static final int iconDefault = R.color.iconDefault;
    public static final int iconEnabled = R.color.iconEnabled;
    public static final int iconFocusedChecked = R.color.iconFocusedChecked;
    public static final int iconPressed = R.color.iconPressed;
    public static final int surfaceChecked = R.color.surfaceChecked;
    public static final int surfaceCheckedPressed = R.color.surfaceCheckedPressed;
    public static final int surfaceDefault = R.color.surfaceDefault;
    public static final int surfaceEnabled = R.color.surfaceEnabled;
    public static final int surfaceFocusedChecked = R.color.surfaceFocusedChecked;
    public static final int surfacePressed = R.color.surfacePressed;
}
