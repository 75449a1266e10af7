/*
 * Suspends while it feeds the navigator's map state flow to an ObserveMapStates20Sink for this
 * manager.
 */
package unnamed

class MapViewStatesJob2(private val manager: MapViewManager) {
    suspend operator fun invoke() {
        manager.navigator.mapStateFlow().collect(ObserveMapStates20Sink(manager))
    }
}
