/*
 * Builds ColorStateLists whose colors have their alpha doubled and capped at 255, supplies a
 * transparent list in place of null, and tells whether a state set is both enabled and focused,
 * pressed or hovered.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

public class StateColors {
    public static final int[] PRESSED = { android.R.attr.state_pressed };
    public static final int[] FOCUSED = { android.R.attr.state_focused };
    public static final int[] SELECTED_PRESSED = { android.R.attr.state_selected, android.R.attr.state_pressed };
    public static final int[] SELECTED = { android.R.attr.state_selected };
    public static final int[] ENABLED_PRESSED = { android.R.attr.state_enabled, android.R.attr.state_pressed };

    public static final String TAG = StateColors.class.getSimpleName();

    /**
     * Rows match first to last, and StateSet.NOTHING matches any state: selected states take the
     * input's selected-and-pressed color, focused states its focused color, all others its pressed
     * color.
     */
    public static ColorStateList createStateList(ColorStateList colors) {
        return new ColorStateList(
                new int[][] { SELECTED,      FOCUSED,                            StateSet.NOTHING },
                new int[] { getStateColor(colors, SELECTED_PRESSED), getStateColor(colors, FOCUSED), getStateColor(colors, PRESSED) });
    }

    /**
     * Alpha 100 becomes 200 and alpha 200 is capped at 255, passed with the color to m43.p.
     */
    public static int withDoubledAlpha(int color) {
        return m43.p(
                color,
                Math.min(Color.alpha(color) * 2, 255));
    }

    /**
     * A null list yields transparent, whose alpha 0 stays 0 after doubling.
     */
    public static int getStateColor(ColorStateList colors, int[] state) {
        return withDoubledAlpha(colors != null
                ? colors.getColorForState(state, colors.getDefaultColor())
                : Color.TRANSPARENT);
    }

    public static ColorStateList nonNullOrTransparent(ColorStateList colors) {
        if (colors != null) {
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colors.getDefaultColor()) == 0) {
                Color.alpha(colors.getColorForState(ENABLED_PRESSED, 0));
            }
            return colors;
        }
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    public static boolean isInteractive(int[] state) {
        boolean enabled = false;
        boolean active  = false;

        // Order does not matter: {pressed, enabled} gives true, while {pressed} alone gives false.
        for (int s : state) {
            if (s == android.R.attr.state_enabled)
                enabled = true;
            else {
                if (s == android.R.attr.state_focused || s == android.R.attr.state_pressed || s == android.R.attr.state_hovered)
                    active = true;
            }
        }

        return enabled && active;
    }
}
