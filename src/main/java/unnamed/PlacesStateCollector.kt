/*
 * Invalidates the screen on each SkinInfo, ignoring the value, so templates rebuild.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class PlacesStateCollector(
    private val screen: PlacesScreen
) : FlowCollector<SkinInfo> {
    override suspend fun emit(value: SkinInfo) {
        screen.invalidate()
    }
}
