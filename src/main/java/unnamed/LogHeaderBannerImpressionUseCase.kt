/*
 * Logs a view event for a header banner on the injected dispatcher. The event carries the current
 * time, the session id and a location the repository resolves from the optional coordinate.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LogHeaderBannerImpressionUseCase(
    private val eventTracker: EventTracker,
    private val impressionRepository: ImpressionRepository,
    private val clock: Clock,
    private val logImpression: CoroutineDispatcher
) {

    suspend operator fun invoke(
        headerBannerId: String,
        sessionId: String,
        coordinate: Coordinates?
    ) {
        withContext(logImpression) {
            val createdAt = clock.now()
            // The timestamp is taken before this lookup, so a slow lookup does not shift
            // createdAt.
            val location = impressionRepository.getLocation(coordinate)
            eventTracker.log(
                MapEvent.ViewEvent(
                    entityId = headerBannerId,
                    createdAt = createdAt,
                    coordinate = location?.toCoordinate(),
                    sessionId = sessionId
                )
            )
        }
    }
}
