/*
 * Reports every pointer release anywhere in the screen as a TapOutside event, without stopping the
 * event from reaching child views.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PointerTapHandler(
    private val onEvent: (PointTagEditEvent) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // The loop runs until the pointer input coroutine is cancelled.
            while (true) {
                // The Initial pass sees events before child views, and nothing is consumed, so a
                // tap on a button also sends TapOutside.
                val event = awaitPointerEvent(PointerEventPass.Initial)
                if (event.type == PointerEventType.Release) {
                    onEvent(PointTagEditEvent.TapOutside)
                }
            }
        }
    }
}
