package styling

import android.content.res.ColorStateList
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Colors text views for the light or dark theme. A null view is skipped.
 */
object TextStyler {
    fun applyTextColor(textView: TextView?, isDark: Boolean, lightColor: Int, darkColor: Int) {
        textView ?: return
        textView.setTextColor(textView.themeColor(isDark, lightColor, darkColor))
    }

    /**
     * The button's text takes the text colors while enabled and the disable colors otherwise.
     */
    fun applyButtonTextColor(button: TextView?, isDark: Boolean, textLight: Int, textDark: Int, disableLight: Int, disableDark: Int) {
        button ?: return
        button.setTextColor(button.enabledColors(isDark, textLight, textDark, disableLight, disableDark))
    }

    /**
     * The typed text takes the text colors; selected text is highlighted with the accent colors.
     */
    fun applyInputColors(editText: EditText?, isDark: Boolean, textLight: Int, textDark: Int, accentLight: Int, accentDark: Int) {
        editText ?: return
        editText.setTextColor(ColorStateList.valueOf(editText.themeColor(isDark, textLight, textDark)))
        editText.highlightColor = editText.themeColor(isDark, accentLight, accentDark)
    }

    /**
     * Tints the text view's compound drawables (the icons beside its text).
     */
    fun applyIconTint(textView: TextView?, isDark: Boolean, lightColor: Int, darkColor: Int) {
        textView ?: return
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(textView.themeColor(isDark, lightColor, darkColor)))
    }

    fun applyHintColor(textView: TextView?, isDark: Boolean, lightColor: Int, darkColor: Int) {
        textView ?: return
        textView.setHintTextColor(textView.themeColor(isDark, lightColor, darkColor))
    }
}
