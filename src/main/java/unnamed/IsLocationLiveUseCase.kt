/*
 * Turns the location repository's status stream into a boolean live stream by mapping each status
 * through a private Flow wrapper and dropping consecutive repeats.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class IsLocationLiveUseCase(private val locationRepository: LocationRepository) {
    /**
     * With distinctUntilChanged, statuses Available, Available, UnavailableStale emit only true
     * then false.
     */
    operator fun invoke(): Flow<Boolean> =
        IsLocationLiveUseCaseFlow(locationRepository.stateFlow).distinctUntilChanged()

    private class IsLocationLiveUseCaseFlow(
        private val source: Flow<LocationStatus>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Only UnavailableStale maps to false; every other state counts as live.
            source.collect { locationInfo ->
                val isLive = when (locationInfo) {
                    is LocationStatus.UnavailableStale -> false
                    LocationStatus.Available.INSTANCE -> true
                    else -> true
                }

                collector.emit(isLive)
            }
        }
    }
}
