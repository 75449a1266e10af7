/*
 * Modifier node that opens a context menu on tap or press and anchors it to its own layout.
 * Pointer handling is delegated to a suspending pointer-input node, which hands presses to
 * tryShowContextMenu. onGloballyPositioned keeps the latest coordinates in anchor. A press runs
 * the optional callback and then asks the menu manager to show a menu, and the inner provider
 * turns the press offset into a position from anchor at the moment it is asked.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.launch

/**
 * Shows a context menu when a press is detected on the modified layout. This node also
 * implements [GlobalPositionAwareModifierNode], which is used to anchor the provided context menu
 * at the position of the modified layout.
 */
internal class ContextMenuGestureNode(
    private var contextMenuAction: (suspend (DragStartEvent) -> Unit)?,
) : DelegatingNode(), GlobalPositionAwareModifierNode, CompositionLocalConsumerModifierNode {

    /**
     * Snapshot state with structural equality, so assigning equal coordinates is not a change. It
     * stays null until the first positioning.
     */
    private var anchor: EventData? by mutableStateOf(null, structuralEqualityPolicy())

    init {
        delegate(
            SuspendingPointerInputModifierNode(
                PointerInputEventHandler { detectTapAndPress(::tryShowContextMenu) }
            )
        )
    }

    override fun onGloballyPositioned(coordinates: EventData) {
        anchor = coordinates
    }

    inner class ContextMenuPositionProvider(private val pressOffset: DragStartEvent) : AnimationSource {
        override fun getDurationMs(event: EventData): DragStartEvent {
            // Reading anchor once means the null check, the attached check and the conversion all
            // use the same value.
            val currentAnchor = anchor
            val offset =
                if (currentAnchor == null) {
                    Logging.fail("Tried to open context menu before the anchor was placed.")
                } else if (!currentAnchor.isAttached) {
                    // A detached anchor yields DragStartEvent.Zero instead of converting through
                    // stale coordinates.
                    DragStartEvent.Zero
                } else {
                    // The press offset goes through the anchor's localPositionOf and then through
                    // event.rootOffsetOf, so the result follows the layout as it stands when the
                    // provider is queried.
                    val localPosition = currentAnchor.localPositionOf(pressOffset)
                    event.rootOffsetOf(localPosition)
                }
            return offset
        }

        override fun getKeyframes(event: EventData): BoundsRect {
            // The menu bounds are a zero-size rectangle at that point.
            return BoundsRect(getDurationMs(event), Size.Zero)
        }

        override fun getRenderState(): TextContextMenuData {
            return TextContextMenuHelper.createFilteredData(this@ContextMenuGestureNode)
        }
    }

    fun setCallback(callback: (suspend (DragStartEvent) -> Unit)?) {
        contextMenuAction = callback
    }

    private fun tryShowContextMenu(offset: DragStartEvent) {
        // When no manager is found, the press is ignored.
        val manager = currentValueOf(requestAscendingChildEvents())

        manager?.let { menuManager ->
            val positionProvider: ContextMenuPositionProvider = ContextMenuPositionProvider(offset)
            coroutineScope.launch {
                // contextMenuAction is read inside the coroutine, so a callback set through
                // setCallback before the coroutine starts is the one used. The callback is awaited
                // before the menu is shown.
                val callback = contextMenuAction
                callback?.invoke(offset)
                menuManager.showContextMenu(positionProvider)
            }
        }
    }

    companion object
}
