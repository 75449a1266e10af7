package styling

import android.content.res.ColorStateList
import com.google.android.material.button.MaterialButton

/**
 * Colors buttons for the light or dark theme. A null button is skipped.
 */
object ButtonStyler {
    /**
     * The button's background takes the base tint while enabled and the disable tint otherwise.
     */
    fun applyButtonColor(button: MaterialButton?, isDark: Boolean, baseTintLight: Int, baseTintDark: Int, disableTintLight: Int, disableTintDark: Int) {
        button ?: return
        button.backgroundTintList = button.enabledColors(isDark, baseTintLight, baseTintDark, disableTintLight, disableTintDark)
    }

    /**
     * Fills the button with the primary color in every state.
     */
    fun applyPrimaryColor(button: MaterialButton?, isDark: Boolean, primaryLight: Int, primaryDark: Int) {
        button ?: return
        button.backgroundTintList = ColorStateList.valueOf(button.themeColor(isDark, primaryLight, primaryDark))
    }
}
