package unnamed;

import android.content.Context;

/**
 * Screen width and height need a Context; dark mode and level tints don't.
 */
public interface ScreenSizeProvider {

    int getScreenWidth(Context context);

    int getScreenHeight(Context context);

    boolean isDarkMode();

    int getTintForLevel(int level);
}
