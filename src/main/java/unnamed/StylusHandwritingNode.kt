/*
 * Detects the start of a stylus or eraser handwriting stroke and then claims the rest of it. After
 * a stylus down, once the pointer moves past the touch slop before the long-press timeout, the
 * node requests focus if it lacks it, calls onHandwritingStart and consumes that pointer's changes
 * until it lifts. Focus events keep handwritingActive current, which decides whether the node
 * reads events ahead of other handlers.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequesterModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputModifierNode
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.input.pointer.TouchBoundsExpansion
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.IntSize

/**
 * Node that triggers an action when there is a stylus handwriting gesture.
 */
open class StylusHandwritingNode(var onHandwritingStart: () -> Unit) :
    DelegatingNode(),
    PointerInputModifierNode,
    FocusEventModifierNode,
    FocusRequesterModifierNode {

    // Whether this node currently has focus
    private var handwritingActive: Boolean = false

    override fun onFocusEvent(state: FocusState) {
        handwritingActive = state.isFocused
    }

    private val pointerInputDelegate =
        delegate(
            SuspendingPointerInputModifierNode {
                awaitEachGesture {
                    // In the Initial pass this node sees the down before descendants, and it
                    // leaves the down unconsumed so they still receive it.
                    val down = awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)
                    // Stylus only
                    if (down.type != PointerType.Stylus && down.type != PointerType.Eraser) {
                        return@awaitEachGesture
                    }

                    // The touch bounds expansion lets downs arrive outside the node's size, so
                    // position tells whether the stroke began inside it.
                    val isInBounds = down.position.x >= 0 && down.position.x < size.width &&
                        down.position.y >= 0 && down.position.y < size.height

                    // Outside an unfocused node, let other handlers see the events first
                    val pass =
                        if (!handwritingActive && !isInBounds) PointerEventPass.Main else PointerEventPass.Initial

                    var postSlopCount: PointerInputChange
                    // Wait for the stylus to move past the touch slop before the long press timeout
                    do {
                        // In the Main pass, a change a descendant has already consumed fails the
                        // check below and abandons the gesture.
                        val event = awaitPointerEvent(pass)
                        postSlopCount = event.changes.firstOrNull {
                            !it.isConsumed && it.id == down.id && it.pressed
                        } ?: return@awaitEachGesture

                        // Example: a down at 1000 ms and a move at 1600 ms with a 500 ms timeout
                        // give 600 >= 500, so the gesture ends.
                        val timeElapsed = postSlopCount.uptimeMillis - down.uptimeMillis
                        if (timeElapsed >= viewConfiguration.longPressTimeoutMillis) {
                            // The gesture is too long: not handwriting
                            return@awaitEachGesture
                        }

                        if (event.isTouchLost()) return@awaitEachGesture

                        // Calculate distance from the original down event
                        val distance = (postSlopCount.position - down.position).getDistance()
                    } while (distance <= viewConfiguration.touchSlop)

                    // Reached once the slop is passed: with an 8 px slop, a move from (0,0) to
                    // (6,8) is 10 px and ends the loop, while (3,4) is 5 px and waits for the next
                    // event.
                    if (!handwritingActive) {
                        requestFocus()
                    }
                    onHandwritingStart()
                    // Consuming the move tells other handlers, such as scrolling parents, that the
                    // stroke is taken.
                    postSlopCount.consume()

                    // Consume events until the pointer is released
                    while (true) {
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        // The loop ends when the pointer lifts or another handler consumes its
                        // change first.
                        val right = event.changes.firstOrNull {
                            !it.isConsumed && it.id == down.id && it.pressed
                        } ?: break
                        right.consume()
                    }
                }
            }
        )

    override fun onCancelPointerInput() {
        pointerInputDelegate.onCancelPointerInput()
    }

    /**
     * Forwarding to the delegate is what feeds events to the gesture loop above.
     */
    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        pointerInputDelegate.onPointerEvent(pointerEvent, pass, bounds)
    }

    /**
     * Recomputed on each read from HandwritingBoundsExpansion for the current density;
     * requireDensity needs the node to be attached.
     */
    override val touchBoundsExpansion: TouchBoundsExpansion
        get() = HandwritingBoundsExpansion.roundToTouchBoundsExpansion(requireDensity())
}
