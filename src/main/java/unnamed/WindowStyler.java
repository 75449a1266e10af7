/*
 * Contract for styling a window from two themes and two flags, and for resetting it.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public interface WindowStyler
{
    void setupWindow(WindowTheme firstTheme, WindowTheme secondTheme, Window window, View view, boolean firstFlag, boolean secondFlag);

    void resetWindow(Window window);
}
