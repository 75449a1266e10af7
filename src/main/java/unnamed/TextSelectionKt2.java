/*
 * Builds a text selection modifier and the tap handling behind it. selectableText chains the given
 * modifier through an expanded-state listener, a gesture handler whose tap callback is
 * handleTextSelectionTap, and a pointer input block that waits for pointer events with the
 * selection handler's start and end handles; the result and the text pointer icon go to esf.b. A
 * tap first updates the selection context. Then, when the field is focused and auto selection is
 * allowed, it either moves the cursor from the tap position or, in selection mode, starts a drag.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class TextSelectionKt2 {
    public static Unit handleTextSelectionTap(SelectionState state, SelectionContext selectionContext, boolean enabled, boolean allowAutoSelection, SelectionHandler selectionHandler, b2e textFieldValue, DragStartEvent tapEvent) {
        // Runs on every tap before any other check, with the negation of enabled as its third
        // argument.
        TextSelectionUtils.updateSelection(state, selectionContext, !enabled);
        if (state.isFocused() && allowAutoSelection) {
            // Outside selection mode a tap with no layout yet is dropped; with a layout it is
            // applied through SelectionOperations.handleTap.
            if (state.getMode() != kn8.Selection) {
                lql layoutResult = state.getLayout();
                if (layoutResult != null) {
                    SelectionOperations.INSTANCE.handleTap(tapEvent.getPosition(), layoutResult, state.getOffset(), textFieldValue, state.getSelectionText());
                    // Cursor mode is set only when the text is not empty, so an empty field keeps
                    // its current mode after a tap.
                    if (state.getValue().getText().length() > 0) {
                        state.setMode(kn8.Cursor);
                    }
                }
            } else {
                selectionHandler.onDragStart(tapEvent);
            }
        }
        return Unit.INSTANCE;
    }
    public static Unit updateSelectionState(SelectionState state, boolean val) {
        // Stores the expanded flag from the gesture listener; returning Unit lets the lambda serve
        // as a Kotlin function value.
        state.setExpanded(val);
        return Unit.INSTANCE;
    }
    public static final erc selectableText(
            erc modifier, SelectionHandler selectionHandler,
            boolean enabled, Loader layoutTextSelectionListener,
            SelectionState selectionState,
            SelectionContext selectionContext, boolean allowSetSelection,
            b2e textFieldValue) {
        return esf.b(
                PointerInputModifiers.pointerInput(
                        SelectionGestures.onGesture(
                                Gestures.onExpandedChange(modifier, (val) -> updateSelectionState(selectionState, val)),
                                layoutTextSelectionListener,
                                enabled,
                                (tapEvent) -> handleTextSelectionTap(selectionState, selectionContext, allowSetSelection, enabled, selectionHandler, textFieldValue, tapEvent)
                        ),
                        selectionHandler.getStartHandle(),
                        selectionHandler.getEndHandle(),
                        new PointerInputEventHandler() {
                            @Override
                            public final Object invoke(vsf pointerInputScope, Continuation<? super Unit> continuation) {
                                Object result = Gestures.awaitPointerEvents(pointerInputScope, selectionHandler.getStartHandle(), selectionHandler.getEndHandle(), continuation);
                                // Returning the suspended marker tells the caller that the
                                // coroutine will resume later; otherwise the handler finishes with
                                // Unit.INSTANCE.
                                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                                    return result;
                                } else {
                                    return Unit.INSTANCE;
                                }
                            }
                        }
                ),
                PointerIconProvider.INSTANCE.getTextIcon(),
                false,
                2,
                null
        );
    }

}
