package oh

import androidx.annotation.DrawableRes
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.core.graphics.drawable.IconCompat
import org.zenvevex.belrotro.traffic.tehran.navigator.R

/**
 * Adds the navigation screen's map actions: while the map follows the route, overview (pauses the
 * following); otherwise back to the route (resumes it). Back leaves the navigation screen for the
 * places list, the navigation going on.
 */
class AddMapActionsUseCase(private val carContext: CarContext) {
    fun addMapActions(
        builder: ActionStrip.Builder,
        isRouteActive: Boolean,
        onBackClicked: () -> Unit,
        onPauseSession: () -> Unit,
        onResumeSession: () -> Unit,
    ) {
        if (isRouteActive) {
            builder.addAction(action(R.drawable.ic_android_auto_overview, onPauseSession))
        } else {
            builder.addAction(action(R.drawable.ic_android_auto_re_navigate, onResumeSession))
        }
        builder.addAction(action(R.drawable.ic_back, onBackClicked))
    }

    private fun action(@DrawableRes icon: Int, onClick: () -> Unit): Action =
        Action.Builder()
            .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, icon)).build())
            .setOnClickListener { onClick() }
            .build()
}
