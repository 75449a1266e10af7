/*
 * Logs a MapEvent.CloseEvent for a header banner, built on the given dispatcher and stamped with
 * the clock's current time.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Use case for logging banner close events
 */
class LogHeaderBannerCloseUseCase(
    private val eventSink: EventLogger,
    private val bannerRepository: HeaderBannerRepository,
    private val clock: Clock,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(headerBannerId: String, sessionId: String, coordinates: Coordinates) {
        withContext(dispatcher) {
            val timestamp = clock.now()
            // The impression may be null, in which case the event's sessionId is null while
            // internalSessionId still carries the caller's sessionId.
            val bannerImpression = bannerRepository.getImpression(coordinates)

            eventSink.log(
                MapEvent.CloseEvent(
                    headerBannerId = headerBannerId,
                    clickedAt = timestamp,
                    sessionId = bannerImpression?.sessionId,
                    internalSessionId = sessionId,
                )
            )
        }
    }
}
