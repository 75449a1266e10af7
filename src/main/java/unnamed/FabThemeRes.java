package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class FabThemeRes {
    public static final int backgroundActive = R.color.backgroundActive;
    public static final int backgroundInactive = R.color.backgroundInactive;
    public static final int iconActive = R.color.iconActive;
    public static final int iconColorActive = R.color.iconColorActive;
    public static final int iconColorDark = R.color.iconColorDark;
    public static final int iconColorLight = R.color.iconColorLight;
    public static final int iconDark = R.color.iconDark;
    public static final int iconLight = R.color.iconLight;
}
