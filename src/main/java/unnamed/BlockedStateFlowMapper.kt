/*
 * Maps a ConfigState flow to a Boolean flow, wrapping each collector in a BlockedStateCollector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockedStateFlowMapper(private val upstream: Flow<ConfigState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BlockedStateCollector(collector))
    }
}
