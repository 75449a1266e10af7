/*
 * Passes on only the Unavailable states from the repository's location flow; while mocking, the
 * first state emitted is skipped before filtering.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.mapNotNull

class GetSpoofStatusFlowUseCase(
    private val repository: FlowSource2,
    private val isMocking: Boolean,
) {

    operator fun invoke(): Flow<LocationState2.Unavailable> {
        val baseFlow = repository.getLocationState()
        val flow = if (isMocking) baseFlow.drop(1) else baseFlow
        return flow.mapNotNull { it as? LocationState2.Unavailable }
    }

}
