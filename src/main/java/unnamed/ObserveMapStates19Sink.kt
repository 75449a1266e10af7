/*
 * Applies each received Boolean through setSomeFlag on the manager. Repeated equal values are not
 * filtered here.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ObserveMapStates19Sink(
    private val mapViewManager: MapViewManager,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onFlag(value)
    }

    suspend fun onFlag(enabled: Boolean) {
        with(mapViewManager) {
            setSomeFlag(enabled)
        }
    }
}
