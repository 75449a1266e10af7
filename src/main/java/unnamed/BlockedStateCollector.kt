/*
 * Converts each ConfigState to its isActionBlocked() result and forwards that Boolean downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class BlockedStateCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<ConfigState> {

    override suspend fun emit(value: ConfigState) {
        downstream.emit(value.isActionBlocked())
    }
}
