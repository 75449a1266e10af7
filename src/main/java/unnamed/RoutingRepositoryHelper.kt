/*
 * Fetches a route in the background and reports it to a StatusListener. getRoute launches a
 * coroutine on a shared scope that calls the repository, converting the locationState string into
 * a RoutingType, and passes the result to onStatus. Exceptions go to onError through a handler
 * built for each call. The returned Job lets the caller cancel that one request.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.routing.RoutingType
import org.zenvevex.belrotro.routing.route.domain.repository.RoutingApiRepository

class RoutingRepositoryHelper {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope and every later request.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Resolved from the app graph on first use, not at construction.
     */
    private val service: RoutingApiRepository by lazy {
        BaseApplication.getAppGraph().getRoutingApiRepository()
    }

    fun getRoute(
        params: RouteRequestParams,
        locationState: String,
        listener: StatusListener
    ): Job {

        // Errors from fetchRoute, including an unknown locationState name rejected by valueOf and
        // a reply with no route, reach listener.onError instead of crashing.
        val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                listener.onError(exception)
            }
        }

        return scope.launch(handler) {

            val result = service.fetchRoute(
                routingRequest = params,
                routingType = RoutingType.valueOf(locationState)
            ) ?: throw RoutingException("No route found")

            listener.onStatus(result)
        }
    }
}
