/*
 * Returns a token from the SuspendProvider on the given dispatcher, or null without fetching when
 * the FeatureSwitch reports itself disabled.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetOneTimeTokenUseCase(
    private val tokenSource: SuspendProvider,
    private val connectivity: FeatureSwitch,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): String? {
        if (connectivity.isDisabled()) return null

        return withContext(dispatcher) {
            tokenSource.fetchValue()
        }
    }
}
