package styling

import android.content.res.ColorStateList
import com.google.android.material.textfield.TextInputLayout

/**
 * Colors the parts of a text input box (hint, helper and error text, box fill and outline) for
 * the light or dark theme. A null layout is skipped.
 */
object TextInputStyler {
    fun applyHintColor(layout: TextInputLayout?, isDark: Boolean, lightColor: Int, darkColor: Int) {
        layout ?: return
        layout.defaultHintTextColor = ColorStateList.valueOf(layout.themeColor(isDark, lightColor, darkColor))
    }

    fun applyHelperTextColor(layout: TextInputLayout?, isDark: Boolean, lightColor: Int, darkColor: Int) {
        layout ?: return
        layout.setHelperTextColor(ColorStateList.valueOf(layout.themeColor(isDark, lightColor, darkColor)))
    }

    fun applyErrorColor(layout: TextInputLayout?, isDark: Boolean, lightColor: Int, darkColor: Int) {
        layout ?: return
        layout.setErrorTextColor(ColorStateList.valueOf(layout.themeColor(isDark, lightColor, darkColor)))
    }

    /**
     * The outline takes the focused colors while the box has focus and the normal ones otherwise.
     */
    fun applyStrokeColors(layout: TextInputLayout?, isDark: Boolean, normalLight: Int, normalDark: Int, focusedLight: Int, focusedDark: Int) {
        layout ?: return
        layout.setBoxStrokeColorStateList(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                intArrayOf(layout.themeColor(isDark, focusedLight, focusedDark), layout.themeColor(isDark, normalLight, normalDark))
            )
        )
    }

    /**
     * Fills the box, colors the hint shown above it once it has focus, and sets the outline's
     * normal and focused colors.
     */
    fun applyInputStyle(
        layout: TextInputLayout?, isDark: Boolean, fillLight: Int, fillDark: Int, hintLight: Int, hintDark: Int,
        strokeLight: Int, strokeDark: Int, focusedStrokeLight: Int, focusedStrokeDark: Int
    ) {
        layout ?: return
        layout.boxBackgroundColor = layout.themeColor(isDark, fillLight, fillDark)
        layout.hintTextColor = ColorStateList.valueOf(layout.themeColor(isDark, hintLight, hintDark))
        applyStrokeColors(layout, isDark, strokeLight, strokeDark, focusedStrokeLight, focusedStrokeDark)
    }

    /**
     * The outline color for the focus the box has now, and the hint color shown above it.
     */
    fun applyFocusStyle(layout: TextInputLayout?, isDark: Boolean, strokeLight: Int, strokeDark: Int, hintLight: Int, hintDark: Int) {
        layout ?: return
        layout.boxStrokeColor = layout.themeColor(isDark, strokeLight, strokeDark)
        layout.hintTextColor = ColorStateList.valueOf(layout.themeColor(isDark, hintLight, hintDark))
    }
}
