/*
 * Modifier element that holds one callback, creates a CallbackModifierNode from it and, on update,
 * pushes its callback into an existing node.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class CallbackModifierElement extends ModifierNodeElementBase<CallbackModifierNode> {
    public final Function1<CallbackEvent, Unit> callback;

    public CallbackModifierElement(Function1<? super CallbackEvent, Unit> callback) {
        this.callback = (Function1<CallbackEvent, Unit>) callback;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallbackModifierElement)) {
            return false;
        }
        // Compared by reference, so a newly created but otherwise identical lambda counts as a
        // different element.
        return callback == ((CallbackModifierElement) other).callback;
    }

    public int hashCode() {
        return callback.hashCode();
    }

    @Override // unnamed.ModifierNodeElementBase
    public CallbackModifierNode create() {
        return new CallbackModifierNode(this.callback);
    }

    @Override // unnamed.ModifierNodeElementBase
    public void update(CallbackModifierNode node) {
        // Reuses the existing node and only swaps its callback.
        node.setCallback(this.callback);
    }
}
