package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class RoutingApiBridge {
  /**
   * With SupervisorJob, one failed request does not cancel the scope or other requests running in
   * it.
   */
  private val scope =
    CoroutineScope(Dispatchers.Default +
      SupervisorJob())
  /**
   * The services are looked up on first use, not when the bridge is built.
   */
  private val routingServiceLazy = lazy {
    AppConfig.getInstance().getComponent().routingService()
  }
  private val trafficColorRepositoryLazy = lazy {
    AppConfig.getInstance().getComponent().trafficColorRepository()
  }

  val routingService: RoutingService
    get() = routingServiceLazy.value
  val trafficColorRepository: RouteTrafficColorRepository
    get() = trafficColorRepositoryLazy.value

  fun getRoute(
    request: RouteRequestParams,
    location: LocationState,
    timeoutMillis: Long,
    callback: ResultCallback4<RouteResponse>
  ): Job {
    // Exceptions that escape the launched coroutine are passed to this handler, which reports them
    // to the callback.
    val exceptionHandler =
      RouteErrorHandler(CoroutineExceptionHandler.Key, callback)

    return scope.launch(exceptionHandler) {
      val routeResponse = withTimeout(timeoutMillis) {
        routingService.fetchRoute(
          request,
          location
        )
      }

      // A route result is delivered on the main thread.
      withContext(Dispatchers.Main) {
        callback.onSuccess(routeResponse)
      }
    }
  }

  fun fetchTrafficColor(
    routeId: String,
    segments: List<RouteQueryItem>,
    timeoutMillis: Long,
    callback: ResultCallback4<ItemBatch>
  ): Job {
    val exceptionHandler =
      FetchErrorHandler(CoroutineExceptionHandler.Key, callback)

    return scope.launch(exceptionHandler) {
      val trafficColorList = withTimeout(timeoutMillis) {
        trafficColorRepository.fetch(routeId, segments)
      }

      // Unlike getRoute, this success callback runs on a Default dispatcher thread.
      callback.onSuccess(
        ItemBatch(
          TrafficColorMapper().map(
            trafficColorList.segments
          ),
          trafficColorList.count
        )
      )
    }
  }
}
