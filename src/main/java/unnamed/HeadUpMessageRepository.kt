/*
 * Turns connectivity changes into a stream of head-up message state. Each network status, starting
 * with the current one, is mapped to a new HeadUpMessageState that reads the local state and
 * config at that moment.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class HeadUpMessageRepository(
        networkMonitor: NetworkMonitor,
        private val stateProvider: HeadUpStateProvider,
        private val config: HeadUpConfig,
) : HeadUpMessageSource {
    private val stateFlow =
            networkStatusFlow(networkMonitor)
                    .map(::buildState)

    override fun observeState(): Flow<HeadUpMessageState> = stateFlow

    private fun buildState(isOnline: Boolean): HeadUpMessageState {
        return HeadUpMessageState(
                localState = stateProvider.getState(),
                isOnline = isOnline,
                config = config.getConfig(),
        )
    }

    /**
     * onStart emits the current connection status before any change events, so a collector gets a
     * first state without waiting for the network to change.
     */
    private fun networkStatusFlow(networkMonitor: NetworkMonitor): Flow<Boolean> =
            networkMonitor.observeChanges().onStart { emit(networkMonitor.isConnected()) }
}
