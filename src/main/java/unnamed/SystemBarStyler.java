/*
 * Colors the status and navigation bars from two a6l values, choosing each color by its
 * dark-content flag. Contrast enforcement is turned off for the status bar and turned on for the
 * navigation bar only when navBarColors.d() returns 0.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class SystemBarStyler extends t36 {

    @Override
    public void a(
            a6l statusBarColors,
            a6l navBarColors,
            Window window, View view,
            boolean statusBarDarkContent,
            boolean navBarDarkContent
    ) {
        zdn.b(window, false);

        window.setStatusBarColor(statusBarColors.f(statusBarDarkContent));
        window.setNavigationBarColor(navBarColors.f(navBarDarkContent));

        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(
                navBarColors.d() == 0
        );

        ten controllerCompat =
                new ten(window, view);
        // Each dark-content flag is negated before it reaches ten, so true here becomes false
        // there.
        controllerCompat.d(!statusBarDarkContent);
        controllerCompat.c(!navBarDarkContent);
    }
}
