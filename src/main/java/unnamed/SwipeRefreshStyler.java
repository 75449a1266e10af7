/*
 * Applies one resolved colour to a SwipeRefreshLayout, either to the spinner background or to its
 * colour scheme. ColorStateHelper picks between the normal and the dark-theme colour. Callers use
 * the static ColorHelper instance.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SwipeRefreshStyler extends ColorStateHelper {
    public static final ColorHelper ColorHelper = new ColorHelper(null);

    public static final class ColorHelper {
        /**
         * Delegates to the no-argument constructor; the marker value is not read.
         */
        public ColorHelper(DefaultConstructorMarker marker) {
            this();
        }

        public final void applyProgressBackground(SwipeRefreshLayout layout, boolean followSystemDarkTheme, int normalColor, int darkThemeColor) {
            layout.setProgressBackgroundColorSchemeColor(
                ColorStateHelper.Companion.resolveColor(
                    layout, followSystemDarkTheme, normalColor, darkThemeColor
                )
            );
        }

        public final void applyColorScheme(SwipeRefreshLayout layout, boolean followSystemDarkTheme, int normalColor, int darkThemeColor) {
            // setColorSchemeColors takes varargs, so this single colour is used for the whole
            // spinner animation.
            layout.setColorSchemeColors(
                ColorStateHelper.Companion.resolveColor(
                    layout, followSystemDarkTheme, normalColor, darkThemeColor
                )
            );
        }

        public ColorHelper() {
        }
    }
}
