package roaddetail;

import org.zenvevex.belrotro.core.BaseApplication;

/**
 * The app's theme as the navigation header reads it.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** Whether the app theme in force now is dark. */
    public static boolean isDarkTheme() {
        return BaseApplication.getAppGraph().getThemeRepository().getAppThemeFlow().getValue().isDark();
    }
}
