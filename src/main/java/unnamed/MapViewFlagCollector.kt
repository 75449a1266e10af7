/*
 * Stores each emitted boolean in the manager's overlayVisible field, so only the latest value is
 * kept.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MapViewFlagCollector(private val manager: MapViewManager) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val visible = value
        manager.overlayVisible = visible
    }
}
