package styling

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Picks the dark or the light resource and resolves it as a color with the view's context.
 */
internal fun View.themeColor(isDark: Boolean, lightColor: Int, darkColor: Int): Int =
    ContextCompat.getColor(context, if (isDark) darkColor else lightColor)

/**
 * One color while the view is enabled and another while it is disabled, each picked for the
 * theme.
 */
internal fun View.enabledColors(isDark: Boolean, enabledLight: Int, enabledDark: Int, disabledLight: Int, disabledDark: Int): ColorStateList =
    ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
        intArrayOf(themeColor(isDark, enabledLight, enabledDark), themeColor(isDark, disabledLight, disabledDark))
    )
