package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class TintRes {
    public static final int ACTIVE_CONTROLS_COLOR = R.color.ACTIVE_CONTROLS_COLOR;
    public static final int CROP_FRAME_COLOR = R.color.CROP_FRAME_COLOR;
    public static final int CROP_FRAME_COLOR_SECONDARY = R.color.CROP_FRAME_COLOR_SECONDARY;
    public static final int DEFAULT = R.color.DEFAULT;
    public static final int ERROR = R.color.ERROR;
    public static final int HIGHLIGHT_COLOR = R.color.HIGHLIGHT_COLOR;
    public static final int TOOLBAR_COLOR = R.color.TOOLBAR_COLOR;
    public static final int activeHintTint = R.color.activeHintTint;
    public static final int backgroundColor = R.color.backgroundColor;
    public static final int bar_background = R.color.bar_background;
    public static final int focusedHint = R.color.focusedHint;
    public static final int iconTint = R.color.iconTint;
    public static final int idleTint = R.color.idleTint;
}
