package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Lays a sheet out for the orientation: in landscape as its pane at the screen's end edge, else full width. */
object ConfigurationUtils {
    fun apply(dialog: BottomSheetDialog, activity: Activity?, configuration: Configuration, pane: LandscapePane) {
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val params = sheet.layoutParams as CoordinatorLayout.LayoutParams
        val landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val screenWidth = (activity ?: dialog.context).resources.displayMetrics.widthPixels
        params.width = if (landscape) screenWidth * pane.percent / 100 else CoordinatorLayout.LayoutParams.MATCH_PARENT
        params.gravity = if (landscape) Gravity.END else Gravity.CENTER_HORIZONTAL
        params.marginEnd = if (landscape) pane.outerMargin else 0
        params.marginStart = if (landscape) pane.innerMargin else 0
        sheet.layoutParams = params
        dialog.behavior.maxWidth = params.width
    }
}
