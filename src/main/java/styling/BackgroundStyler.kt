package styling

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Sets a view's background drawable, color or tint for the light or dark theme. A null view is
 * skipped.
 */
object BackgroundStyler {
    fun applyBackground(view: View?, isDark: Boolean, lightBackground: Int, darkBackground: Int) {
        view ?: return
        view.background = ContextCompat.getDrawable(view.context, if (isDark) darkBackground else lightBackground)
    }

    fun applyBackgroundColor(view: View?, isDark: Boolean, lightColor: Int, darkColor: Int) {
        view ?: return
        view.setBackgroundColor(view.themeColor(isDark, lightColor, darkColor))
    }

    /**
     * Tints the view's own background, the same tint in every view state.
     */
    fun applyBackgroundTint(view: View?, isDark: Boolean, lightTint: Int, darkTint: Int) {
        view ?: return
        view.backgroundTintList = ColorStateList.valueOf(view.themeColor(isDark, lightTint, darkTint))
    }
}
