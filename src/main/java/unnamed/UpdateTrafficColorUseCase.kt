/*
 * Fetches traffic colour data for the current navigation step's origin road and route links, then
 * passes the result to a handler and notifies the keep-alive controller. It returns silently when
 * there is no current step, origin name or route. Failures other than cancellation are logged and
 * reported to the error handler.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

class UpdateTrafficColorUseCase(
    private val navigationState: NavigationStateProvider,
    private val trafficColorRepository: TrafficColorRepository,
    private val trafficColorResultHandler: TrafficColorResultHandler,
    private val trafficColorCompletionHandler: KeepAliveController,
    private val trafficColorErrorHandler: TrafficColorErrorHandler,
    private val trafficColorLogger: AppLogger
) {

    suspend operator fun invoke() {
        val currentStep = navigationState.currentStep() ?: return
        val roadName = currentStep.originName() ?: return
        val routeLinks = navigationState.routes()
        if (routeLinks == null) return

        try {
            val trafficColorResult =
                trafficColorRepository.fetch(
                    routeLinks = routeLinks,
                    roadName = roadName
                )
            trafficColorResultHandler.handle(trafficColorResult)
            // Runs only after handle has finished without throwing.
            trafficColorCompletionHandler.notifyUpdated()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being logged and reported
            // as a failure.
            throw e
        } catch (e: Exception) {
            // Any other exception from fetch, handle or notifyUpdated ends here.
            trafficColorLogger.log("TrafficColor", "UpdateTrafficColor failed: " + e.message)
            trafficColorErrorHandler.onError()
        }
    }
}
