/*
 * Runs gesture handling inside one pointer-event scope: each pass runs the caller's block, then
 * reads events until no pointer is pressed, so each new pass starts with every pointer up.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

// Runs the block once per gesture and waits until every pointer is lifted before starting the next one.
suspend fun PointerInputScope.awaitEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    val currentContext = coroutineContext
    awaitPointerEventScope {
        while (currentContext.isActive) {
            try {
                block()
                awaitAllPointersUp()
            } catch (e: CancellationException) {
                // A cancellation while the calling coroutine is still active ends only the current
                // gesture; the loop waits for every pointer to lift and starts again.
                if (!currentContext.isActive) throw e
                awaitAllPointersUp()
            }
        }
    }
}

suspend fun AwaitPointerEventScope.awaitAllPointersUp(pass: PointerEventPass = PointerEventPass.Final) {
    if (!allPointersUp()) {
        do {
            val event = awaitPointerEvent(pass)
        } while (event.changes.any { it.pressed })
    }
}

/**
 * Reads only the event already received, without suspending.
 */
fun AwaitPointerEventScope.allPointersUp(): Boolean = currentEvent.changes.none { it.pressed }
