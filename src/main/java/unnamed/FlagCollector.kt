/*
 * For each emitted SkinInfo, ignores its content and has the manager re-place its recorded flags.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class FlagCollector(private val vectorLayer: CartoDestinationFlagMapManager) : FlowCollector<SkinInfo> {
    override suspend fun emit(value: SkinInfo) {
        vectorLayer.flushPendingPositions()
    }
}
