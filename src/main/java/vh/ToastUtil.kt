package vh

import androidx.car.app.CarContext
import androidx.car.app.notification.CarAppExtender
import androidx.car.app.notification.CarNotificationManager
import androidx.core.app.NotificationCompat
import common.NotificationHelper
import org.belrotro.routing.utils.DurationFormatter
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import ph.NavigationState

/**
 * The turn-by-turn notification of the car's navigation: the next maneuver's distance, road and
 * icon, renewed with each state and removed when no step is ahead.
 */
class ToastUtil(
    private val carContext: CarContext,
    notificationHelper: NotificationHelper,
) {
    private val notificationManager = CarNotificationManager.from(carContext)

    init {
        notificationHelper.prepare(carContext)
    }

    fun update(state: NavigationState) {
        val next = state.steps().firstOrNull()
        if (state.isEmpty() || next == null) {
            notificationManager.cancel(NOTIFICATION_ID)
            return
        }
        val distance = DurationFormatter.formatDistance(carContext, state.nextStepDistance().toFloat())
        val icon = next.maneuver().icon.takeIf { it != 0 } ?: R.drawable.ic_android_auto_re_navigate
        val builder = NotificationCompat.Builder(carContext, NotificationHelper.CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(distance)
            .setContentText(next.roadName())
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            .extend(
                CarAppExtender.Builder()
                    .setSmallIcon(icon)
                    .setContentTitle(distance)
                    .setContentText(next.roadName())
                    .build()
            )
        notificationManager.notify(NOTIFICATION_ID, builder)
    }

    companion object {
        private const val NOTIFICATION_ID = 7401
    }
}
