package presentation

import androidx.annotation.DrawableRes
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.core.graphics.drawable.IconCompat
import org.zenvevex.belrotro.traffic.tehran.navigator.R

/**
 * Adds the map actions of the navigation session to a car screen's map strip.
 */
class PlaceActionBuilder(private val carContext: CarContext) {
    /**
     * Without a running navigation only the follow (playback) action is added; with one, also the
     * overview (pause) and stop actions.
     */
    fun addSessionActions(
        builder: ActionStrip.Builder,
        isSessionActive: Boolean,
        onPlayback: () -> Unit,
        onStop: () -> Unit,
        onPause: () -> Unit,
    ) {
        builder.addAction(action(R.drawable.ic_android_auto_re_navigate, onPlayback))
        if (isSessionActive) {
            builder.addAction(action(R.drawable.ic_android_auto_overview, onPause))
            builder.addAction(action(R.drawable.ic_android_auto_stop, onStop))
        }
    }

    private fun action(@DrawableRes icon: Int, onClick: () -> Unit): Action =
        Action.Builder()
            .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, icon)).build())
            .setOnClickListener { onClick() }
            .build()
}
