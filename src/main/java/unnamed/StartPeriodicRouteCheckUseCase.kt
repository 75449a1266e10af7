/*
 * Calls routeRepository.checkRoute forever at a fixed interval, waiting before each check, until
 * the calling coroutine is cancelled.
 */
package unnamed

import kotlinx.coroutines.delay

class StartPeriodicRouteCheckUseCase(
    private val routeRepository: RouteRepository
) {
    suspend operator fun invoke(intervalSeconds: Int) {
        // A zero interval falls back to three minutes
        val interval = if (intervalSeconds != 0) {
            // Seconds become milliseconds, so 30 gives 30000.
            intervalSeconds * 1000L
        } else {
            180_000L
        }
        while (true) {
            delay(interval)
            routeRepository.checkRoute()
        }
    }
}
