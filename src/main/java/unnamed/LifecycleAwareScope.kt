/*
 * Lets a scope run a block only while its lifecycle is at least STARTED, suspending the block
 * otherwise.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LifecycleAwareScope : CoroutineScope {
    abstract val lifecycle: Lifecycle

    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
        this.launch { lifecycle.whenStarted(block) }
}
