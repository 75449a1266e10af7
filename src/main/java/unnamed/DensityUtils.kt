package unnamed

import android.content.Context
import android.content.res.Configuration

/** Screen facts for layouts. */
object DensityUtils {
    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
}
