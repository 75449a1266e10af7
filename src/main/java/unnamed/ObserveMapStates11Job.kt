/*
 * Pairs each navigator list item with the latest zoom value and sends the pairs to a sink. The
 * combine step emits nothing until both sources have produced a value.
 */
package unnamed

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine

suspend fun MapViewManager.observeMapStates11() {
    navigator.listItemFlow()
        .asFlow()
        .combine(zoomState) { item, zoom ->
            item to zoom
        }
        .collect(ObserveMapStates11Sink(this))
}
