package unnamed

import androidx.compose.runtime.Recomposer

/**
 * Has the recomposer shut down?
 */
val isShutDown: suspend (Recomposer.State) -> Boolean = { it == Recomposer.State.ShutDown }
