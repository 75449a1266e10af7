package styling

import android.content.res.ColorStateList
import android.widget.ProgressBar
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Colors progress indicators and spinners for the light or dark theme. A null view is skipped.
 */
object ProgressStyler {
    fun applyProgressColor(progressIndicator: CircularProgressIndicator?, isDark: Boolean, lightColor: Int, darkColor: Int) {
        progressIndicator ?: return
        progressIndicator.setIndicatorColor(progressIndicator.themeColor(isDark, lightColor, darkColor))
    }

    fun applyProgressTint(progressBar: ProgressBar?, isDark: Boolean, lightColor: Int, darkColor: Int) {
        progressBar ?: return
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBar.themeColor(isDark, lightColor, darkColor))
    }
}
