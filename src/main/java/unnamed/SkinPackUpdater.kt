/*
 * Reruns the installer's pending-update check each time the config source's flow emits, ignoring
 * the emitted value. start launches this collection once, and later calls return early while
 * updateJob is set.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SkinPackUpdater(
    private val skinManager: OnlineConfigSource,
    private val installer: SkinPackInstaller,
    dispatcher: CoroutineDispatcher,
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private var updateJob: Job? = null

    fun start() {
        if (updateJob != null) {
            return
        }
        updateJob = scope.launch {
            skinManager.getSource().collect {
                installer.checkPendingUpdate()
            }
        }
    }
}
