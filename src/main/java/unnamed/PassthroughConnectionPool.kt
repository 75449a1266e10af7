/*
 * Lends one shared connection from the source to suspend actions, each wrapped with the given
 * block in a PassthroughConnection. The wrapper is bound into the coroutine context, so nested
 * useConnection calls in that coroutine reuse it. readOnly does not change which connection is
 * used.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

internal class PassthroughConnectionPool(
    private val source: ConnectionSource,
    private val name: String,
    private val block: suspend (suspend () -> Any?) -> Any?,
) : ConnectionPool {
    /**
     * Opened only on the first useConnection call, then shared by every later call.
     */
    private val connection = lazy { openConnection() }

    override fun close() {
        // Without this check, close would open a never-used connection just to close it.
        if (connection.isInitialized()) {
            connection.value.close()
        }
    }

    override suspend fun <R> useConnection(
        readOnly: Boolean,
        action: suspend ConnectionScope.() -> R,
    ): R {
        // Reuse the connection already bound to the calling coroutine, if any.
        val current = coroutineContext[ConnectionContextElement]?.connection
        if (current != null) {
            return current.action()
        }
        val passthroughConnection = PassthroughConnection(block, connection.value)
        return withContext(ConnectionContextElement(passthroughConnection)) {
            passthroughConnection.action()
        }
    }

    private fun openConnection() = source.open(name)

    private class ConnectionContextElement(
        val connection: PassthroughConnection,
    ) : CoroutineContext.Element {
        override val key: CoroutineContext.Key<ConnectionContextElement>
            get() = Key

        companion object Key : CoroutineContext.Key<ConnectionContextElement>
    }
}
