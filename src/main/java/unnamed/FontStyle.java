package unnamed;

import android.graphics.Typeface;

/**
 * The app's typefaces. The FD faces draw Persian digits; each style names its font file in the
 * assets' fonts folder and the system weight used where that file is missing.
 */
public enum FontStyle {
    LIGHT_FD("fonts/Vazir-Light-FD.ttf", Typeface.NORMAL),
    REGULAR_FD("fonts/Vazir-FD.ttf", Typeface.NORMAL),
    MEDIUM_FD("fonts/Vazir-Medium-FD.ttf", Typeface.NORMAL),
    BOLD_FD("fonts/Vazir-Bold-FD.ttf", Typeface.BOLD),
    MEDIUM_DEFAULT("fonts/vazir_medium.ttf", Typeface.NORMAL);

    public final String assetPath;
    public final int fallbackStyle;

    FontStyle(String assetPath, int fallbackStyle) {
        this.assetPath = assetPath;
        this.fallbackStyle = fallbackStyle;
    }
}
