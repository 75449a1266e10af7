package unnamed

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Sets a view's background drawable for the day or night theme. */
object BackgroundTheme {
    fun applyBackground(view: View, isDark: Boolean, lightId: Int, darkId: Int) =
        view.setBackgroundResource(if (isDark) darkId else lightId)
}

/** Tints an image for the day or night theme. */
object IconTintTheme {
    fun applyTintList(view: ImageView, isDark: Boolean, lightRes: Int, darkRes: Int) {
        view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, if (isDark) darkRes else lightRes))
    }
}

/** The dialog's sheet view, once the dialog has one. */
fun BottomSheetDialog.contentView(): View? = findViewById(com.google.android.material.R.id.design_bottom_sheet)

/** Lays the sheet out again (after its height or the screen's orientation changed). */
fun BottomSheetDialog.refresh() {
    contentView()?.requestLayout()
}

/** Adds a view under the navigation bar, as tall as the bar, for the caller to colour. */
fun Window.addNavBarBackground(): View {
    val view = View(context)
    (decorView as ViewGroup).addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM))
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.layoutParams = v.layoutParams.apply { height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom }
        insets
    }
    ViewCompat.requestApplyInsets(view)
    return view
}
