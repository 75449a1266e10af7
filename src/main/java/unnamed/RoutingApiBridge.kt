/*
 * Runs route and traffic-colour requests against repositories taken from the application graph,
 * each as a coroutine with a timeout in one shared background scope. Results reach an
 * OnResultListener: a timeout or a null result becomes a RoutingException, and every uncaught
 * failure is delivered through the error handler installed on that launch. Because the scope uses
 * a SupervisorJob, one failed request cancels neither the others nor the scope.
 */
package unnamed

import org.belrotro.routing.model.RouteNodesRequest
import org.belrotro.routing.model.TrafficColorResponse
import org.belrotro.routing.model.converter.CreateTrafficColorUseCase
import org.belrotro.routing.router.OnResultListener
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.routing.RoutingType
import org.zenvevex.belrotro.routing.route.domain.repository.RoutingApiRepository
import org.zenvevex.belrotro.routing.trafficcolor.domain.repository.RouteTrafficColorApiRepository
import vs.RoutesInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class RoutingApiBridge {
  private val scope =
    CoroutineScope(Dispatchers.Default +
      SupervisorJob())
  /**
   * Resolved on first use rather than at construction, so creating the bridge does not touch the
   * application graph.
   */
  private val routingServiceLazy = lazy {
    BaseApplication.getAppGraph().getRoutingApiRepository()
  }
  private val trafficColorRepositoryLazy = lazy {
    BaseApplication.getAppGraph().getRouteTrafficColorApiRepository()
  }

  val routingService: RoutingApiRepository
    get() = routingServiceLazy.value
  val trafficColorRepository: RouteTrafficColorApiRepository
    get() = trafficColorRepositoryLazy.value

  fun getRoute(
    request: RouteRequestParams,
    location: LocationState,
    timeoutMillis: Long,
    callback: OnResultListener<RoutesInfo>
  ): Job {
    val exceptionHandler =
      RouteErrorHandler(CoroutineExceptionHandler.Key, callback)

    // Cancelling the returned Job is not reported to the callback, because exception handlers
    // ignore cancellation.
    return scope.launch(exceptionHandler) {
      val routeResponse = try {
        withTimeout(timeoutMillis) {
          // RoutingType.valueOf throws IllegalArgumentException when location.name matches no
          // constant; like any failure here, it ends in onError.
          routingService.fetchRoute(
            request,
            RoutingType.valueOf(location.name)
          )
        }
      } catch (e: TimeoutCancellationException) {
        // A timeout ends the coroutine as cancelled, which the handler never sees.
        throw RoutingException("Routing timed out")
      } ?: throw RoutingException("No route found")

      withContext(Dispatchers.Main) {
        callback.onSuccess(routeResponse)
      }
    }
  }

  fun fetchTrafficColor(
    routeId: String,
    segments: List<RouteNodesRequest>,
    timeoutMillis: Long,
    callback: OnResultListener<TrafficColorResponse>
  ): Job {
    val exceptionHandler =
      FetchErrorHandler(CoroutineExceptionHandler.Key, callback)

    return scope.launch(exceptionHandler) {
      val trafficColorList = try {
        withTimeout(timeoutMillis) {
          trafficColorRepository.fetchRouteTrafficColor(routeId, segments)
        }
      } catch (e: TimeoutCancellationException) {
        throw RoutingException("Traffic colour request timed out")
      } ?: throw RoutingException("No traffic colours")

      // Unlike getRoute, onSuccess here runs on the Default dispatcher, not on the main thread.
      callback.onSuccess(
        TrafficColorResponse(
          CreateTrafficColorUseCase().invoke(
            trafficColorList.segments
          ),
          trafficColorList.count
        )
      )
    }
  }
}
