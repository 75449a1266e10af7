package unnamed;

import android.content.Context;

/**
 * Primary and accent colours need a Context; dark mode and level tints don't.
 */
public interface ColorPalette3 {

    int getPrimaryColor(Context context);

    int getAccentColor(Context context);

    boolean isDarkMode();

    int getTintForLevel(int level);
}
