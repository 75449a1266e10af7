package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class Colors {
    public static final int action_background = R.color.action_background;
    public static final int action_background_alt = R.color.action_background_alt;
    public static final int badgeBackground = R.color.badgeBackground;
    public static final int cardDark = R.color.cardDark;
    public static final int closeBackgroundDark = R.color.closeBackgroundDark;
    public static final int closeBackgroundLight = R.color.closeBackgroundLight;
    public static final int disabledText = R.color.disabledText;
    public static final int frameTint = R.color.frameTint;
    public static final int iconTintLight = R.color.iconTintLight;
    public static final int icon_tint = R.color.icon_tint;
    public static final int icon_tint_alt = R.color.icon_tint_alt;
    public static final int left_icon_tint_alt = R.color.left_icon_tint_alt;
    public static final int lightSurface = R.color.lightSurface;
    public static final int likedTint = R.color.likedTint;
    public static final int navigationBar = R.color.navigationBar;
    public static final int reportTint = R.color.reportTint;
    public static final int secondary_text = R.color.secondary_text;
    public static final int separator = R.color.separator;
    public static final int separator_alt = R.color.separator_alt;
    public static final int snackbarBackground = R.color.snackbarBackground;
    public static final int snackbarForeground = R.color.snackbarForeground;
    public static final int subtitleDark = R.color.subtitleDark;
    public static final int subtitleLight = R.color.subtitleLight;
    public static final int subtitle_text_alt = R.color.subtitle_text_alt;
    public static final int title_text = R.color.title_text;
    public static final int title_text_alt = R.color.title_text_alt;
}
