package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs each hint state arrival, then applies that state through onHintChanged on the manager.
 */
class ObserveMapStates17Sink(
    private val mapViewManager: MapViewManager,
) : FlowCollector<HintState> {
    override suspend fun emit(value: HintState) {
        onHintArrow(value)
    }

    suspend fun onHintArrow(hintState: HintState) {
        with(mapViewManager) {
            // The log line is written before onHintChanged runs, so it still appears if that call
            // throws.
            logger.log("HintArrow", "collect in nav")
            onHintChanged(hintState)
        }
    }
}
