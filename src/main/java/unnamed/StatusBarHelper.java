package unnamed;

import android.app.Activity;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Tints the status bar and picks dark icons on light colors.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void setStatusBarColor(Activity activity, WindowInsetsControllerCompat controller, int color) {
        activity.getWindow().setStatusBarColor(color);
        controller.setAppearanceLightStatusBars(ColorUtils.calculateLuminance(color) > 0.5);
    }
}
