/*
 * Interface for reading and replacing the dark mode update policy and for turning dark theme and
 * high contrast on or off.
 */
package unnamed;

import org.zenvevex.core.domain.repository.entity.DarkModeUpdatePolicy;

public interface ThemeController {
    DarkModeUpdatePolicy getThemeState();

    void setThemeState(DarkModeUpdatePolicy state);

    void setDarkTheme(boolean enabled);

    void setHighContrast(boolean enabled);
}
