package provider

import android.location.Location
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import analytics.AnalyticsProvider
import org.belrotro.infobox.model.InfoboxRoutingType
import org.belrotro.infobox.model.requests.RoutingRequestModel
import org.zenvevex.androidauto.AndroidAutoSession
import org.zenvevex.androidauto.ui.feature.navigation.NavigationScreen
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.navigator.service.CoreService
import org.zenvevex.belrotro.routing.RoutingType
import org.zenvevex.belrotro.routing.route.domain.repository.RoutingApiRepository
import router.RouterPoint
import unnamed.AnalyticsKey
import unnamed.InfoboxRoutingRepository
import unnamed.LatLng
import unnamed.RoutingException
import vs.RoutesInfo

/**
 * What the car session asks of the phone's navigator: the routing client, the callback told of
 * car sessions and navigation starts, the car screens shown for a navigation, and routes from the
 * user's position to a point.
 */
object NavigatorProvider {
    @Volatile
    private var client: RoutingApiRepository? = null

    private val navigationCallback = NavigationCallback()
    private val screenController = ScreenController()
    private val pointFactory = PointFactory()
    private val router = Router()

    /** The routing client the router asks; set by each car session before its first screen. */
    fun setClient(client: RoutingApiRepository) {
        this.client = client
    }

    fun getNavigationCallback(): NavigationCallback? = navigationCallback

    fun getScreenController(): ScreenController = screenController

    fun getPointFactory(): PointFactory = pointFactory

    fun getRouter(): Router = router

    /** Logs the car app's use to the app's analytics. */
    class NavigationCallback {
        fun onSessionCreated() = log(AnalyticsKey.BELROTRO_AACP_OPEN)

        fun onNavigationStarted() = log(AnalyticsKey.BELROTRO_AACP_NAVIGATE)

        private fun log(key: AnalyticsKey) {
            AnalyticsProvider.getInstance(BaseApplication.getAppContext()).eventLogger.logEvent(key)
        }
    }

    /**
     * The car screens of a navigation, on the running session's screen stack: the turn-by-turn
     * screen over the places list, which keeps the navigation's actions (stop, overview, follow)
     * when the driver goes back to it.
     */
    class ScreenController {
        private val screenManager: ScreenManager
            get() = AndroidAutoSession.instance.carContext.getCarService(ScreenManager::class.java)

        /** A navigation screen to show, or null when one is on the stack already. */
        fun getNavigatorScreen(): Screen? =
            if (hasNavigationScreen()) null else NavigationScreen(AndroidAutoSession.instance.carContext)

        fun showScreen(screen: Screen) {
            screenManager.push(screen)
        }

        /** Back from the top screen to the one below it, if any. */
        fun back() {
            if (screenManager.stackSize > 1) screenManager.pop()
        }

        /**
         * The navigation screen (and any screen opened from it, such as its settings) is closed;
         * the screen then on top is drawn again, without the ended navigation's actions.
         */
        fun stopNavigation() {
            while (screenManager.stackSize > 1 && hasNavigationScreen()) screenManager.pop()
            screenManager.top.invalidate()
        }

        private fun hasNavigationScreen() = screenManager.screenStack.any { it is NavigationScreen }
    }

    class PointFactory {
        fun fromLocation(location: Location): RouterPoint = RouterPoint(location.latitude, location.longitude)
    }

    /**
     * Asks routes from the user's last fix to a point through the routing client, as the phone's
     * route preview does (InfoboxRoutingRepository's request), and keeps the request with the answer:
     * the navigator reads its routing type when navigation starts.
     */
    class Router {
        suspend fun getRoutes(destination: RouterPoint, routingType: RoutingType): RoutesInfo {
            val routingClient = client ?: throw RoutingException("No routing client")
            val location = CoreService.coreViewModel?.location?.value?.location
                ?: throw RoutingException("No location fix")
            val request = RoutingRequestModel(
                LatLng(location.latitude, location.longitude),
                LatLng(destination.latitude, destination.longitude),
                "",
                null,
                InfoboxRoutingType.valueOf(routingType.name),
            )
            val params = InfoboxRoutingRepository().buildRequest(request, location, "")
            val routes = routingClient.fetchRoute(params, routingType)
                ?: throw RoutingException("No route found")
            routes.setRequest(request)
            return routes
        }
    }
}
