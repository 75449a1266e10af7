/*
 * Each balloon list, including an empty one, goes whole to syncStreetNameBalloons on the manager.
 * Every emission means one sync call.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ObserveMapStates18Sink(
    private val mapViewManager: MapViewManager,
) : FlowCollector<List<ThemedStreetNameBalloon>> {
    override suspend fun emit(value: List<ThemedStreetNameBalloon>) {
        onBalloonList(value)
    }

    suspend fun onBalloonList(list: List<ThemedStreetNameBalloon>) {
        with(mapViewManager) {
            syncStreetNameBalloons(list)
        }
    }
}
