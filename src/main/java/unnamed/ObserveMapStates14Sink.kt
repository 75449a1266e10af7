/*
 * Each emitted list, including an empty one, goes whole to syncRoutes on the manager. Every
 * emission means one sync call.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ObserveMapStates14Sink(
    private val mapViewManager: MapViewManager,
) : FlowCollector<List<Item2>> {
    override suspend fun emit(value: List<Item2>) {
        onPlaceList(value)
    }

    suspend fun onPlaceList(list: List<Item2>) {
        with(mapViewManager) {
            syncRoutes(list)
        }
    }
}
