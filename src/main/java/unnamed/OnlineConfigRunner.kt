/*
 * Fires a config update for a key and integer value on the given scope without waiting, logging
 * and swallowing any Exception that the service throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class OnlineConfigRunner(
    private val scope: CoroutineScope,
    private val onlineConfigService: OnlineConfigService,
) {
    fun runConfigUpdate(
        key: String,
        value: Int
    ) {
        scope.launch {
            try {
                onlineConfigService.update(key, value)
            } catch (error: Exception) {
                Timber.e(error)
            }
        }
    }
}
