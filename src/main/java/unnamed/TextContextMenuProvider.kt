/*
 * Shows at most one text context menu at a time: showTextContextMenu stores a session in Compose
 * state, suspends until that session is closed, then clears it. ContextMenu draws content only
 * while a session exists, and dismiss closes the current one.
 */
package unnamed

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel

internal class BasicTextContextMenuProvider(val content: @Composable (djl, eil, () -> cia) -> Unit) : yil {
    private val mutex = MutatorMutex()
    private val sessionState = mutableStateOf<Session?>(value = null)
    private var session: Session?
      get() = sessionState.value
      set(value) {
        sessionState.value = value
      }

    override suspend fun showTextContextMenu(anchor: eil) {
        val newSession = Session(anchor)
        // With equal priority, mutate cancels an earlier call that is still waiting, and that
        // call's finally clears the old session first.
        mutex.mutate {
            try {
                session = newSession
                newSession.awaitClose()
            } finally {
                session = null
            }
        }
    }

    @Composable
    fun ContextMenu(content: () -> cia) {
        val session = session ?: return
        this.content(session, session.anchor, content)
    }

    fun dismiss() {
        session?.close()
    }

    private inner class Session(val anchor: eil) : djl {
      private val channel = Channel<Unit>()

      suspend fun awaitClose() {
          channel.receive()
      }

      override fun close() {
          channel.trySend(Unit)
      }
    }
}
