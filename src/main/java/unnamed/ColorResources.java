/*
 * Holds color ids as static constants: three come from ColorIds and three are drawable ids from
 * the app's generated R class, next to a shared singleton instance.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class ColorResources {
    public static final ColorResources INSTANCE = new ColorResources();

    public static final int BACKGROUND_DAY = ColorIds.backgroundDay;

    public static final int BACKGROUND_NIGHT = ColorIds.backgroundNight;

    public static final int ACCENT = ColorIds.accent;

    public static final int ACCENT_COLOR = R.drawable.accent_color;

    public static final int DARK_COLOR = R.drawable.dark_color;

    public static final int LIGHT_COLOR = R.drawable.light_color;
}
