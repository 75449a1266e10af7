package styling

import android.content.res.ColorStateList
import android.widget.ImageView

/**
 * Tints an image for the light or dark theme, the same tint in every view state. A null view is
 * skipped.
 */
object ImageStyler {
    fun applyImageTint(imageView: ImageView?, isDark: Boolean, lightTint: Int, darkTint: Int) {
        imageView ?: return
        imageView.imageTintList = ColorStateList.valueOf(imageView.themeColor(isDark, lightTint, darkTint))
    }
}
