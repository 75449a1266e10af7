package viewmodel

import android.location.Location
import core.Strings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zenvevex.androidauto.BelrotroAndroidAuto
import org.zenvevex.belrotro.routing.RoutingType
import provider.NavigatorProvider

/**
 * Navigation from the car's lists (places and search results) to a picked place.
 */
object CarRouting {
    /**
     * Asks a car route from the user's position to [destination] (WGS84) and starts navigation on
     * it, as the session does for a navigation intent; [toast] shows each message on the screen.
     */
    suspend fun navigateTo(destination: Location, toast: suspend (Int) -> Unit) {
        toast(Strings.searchingDestination)
        try {
            val point = NavigatorProvider.getPointFactory().fromLocation(destination)
            val routes = withContext(Dispatchers.IO) {
                NavigatorProvider.getRouter().getRoutes(point, RoutingType.CAR)
            }
            if (BelrotroAndroidAuto.toAndroidAutoInterface.isHighAccuracyGPSEnabled) {
                BelrotroAndroidAuto.toAndroidAutoInterface.requestStartNavigation(routes)
            } else {
                toast(Strings.navigationUnavailable)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            toast(Strings.routingFailed)
        }
    }
}
