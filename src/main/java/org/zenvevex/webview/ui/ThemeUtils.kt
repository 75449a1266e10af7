package org.zenvevex.webview.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Colours a view for the day or night theme. */
object ThemeUtils {
    fun applyBackground(view: View, isDark: Boolean, darkColor: Int, lightColor: Int) =
        view.setBackgroundColor(ContextCompat.getColor(view.context, if (isDark) darkColor else lightColor))

    fun applyTextColor(view: TextView, isDark: Boolean, darkColor: Int, lightColor: Int) =
        view.setTextColor(ContextCompat.getColor(view.context, if (isDark) darkColor else lightColor))
}

internal fun dpToPx(context: Context?, dp: Float): Int =
    (dp * (context?.resources?.displayMetrics?.density ?: 1f) + 0.5f).toInt()
