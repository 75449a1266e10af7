/*
 * Turns a request builder's resource loading into a cold Flow. Each collection binds a new
 * callback that emits through the producer scope, then unregisters it when collection ends.
 */
package unnamed

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun <ResourceT> RequestBuilder<ResourceT>.resourceFlow(resourceOptions: ResourceOptions): Flow<ResourceSupplier<ResourceT>> =
    collectResourceFlow(resourceOptions)

internal fun <ResourceT> RequestBuilder<ResourceT>.collectResourceFlow(resourceOptions: ResourceOptions): Flow<ResourceSupplier<ResourceT>> {
    // Read once when the flow is built, so every collection unregisters from this same manager.
    val targetManager = getTargetManager()
    return callbackFlow {
        val callback = ResourceCallback<ResourceT>(scope = this, resourceOptions)
        bindTarget(callback)

        awaitClose {
            targetManager.unregister(callback)
        }
    }
}

fun checkFlag(value: Int): Boolean = IntChecks.check(value)
