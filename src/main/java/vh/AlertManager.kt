package vh

import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.model.CarText
import gh.Alert

/**
 * Shows the navigation's alerts on the car: as car alerts from Car API level 5, else as toasts.
 * Alerts whose id is not among the route's alert ids any more are dismissed.
 */
class AlertManager(private val carContext: CarContext) {
    private val shownIds = mutableSetOf<Int>()

    fun show(alert: Alert) {
        if (carContext.carAppApiLevel >= 5) {
            val carAlert = androidx.car.app.model.Alert.Builder(
                alert.id,
                CarText.create(carContext.getString(alert.title)),
                alert.durationMillis
            ).build()
            carContext.getCarService(AppManager::class.java).showAlert(carAlert)
            shownIds.add(alert.id)
        } else {
            CarToast.makeText(carContext, alert.title, CarToast.LENGTH_LONG).show()
        }
    }

    fun updateRouteIds(routeIds: List<Long>) {
        val ended = shownIds.filter { it.toLong() !in routeIds }
        if (ended.isEmpty()) return
        val appManager = carContext.getCarService(AppManager::class.java)
        ended.forEach {
            appManager.dismissAlert(it)
            shownIds.remove(it)
        }
    }
}
