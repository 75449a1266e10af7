/*
 * Wraps a callback in a modifier element. create builds a StateObserver around it, and update
 * pushes it into an existing one.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class CallbackNodeElement extends ModifierNodeElementBase<StateObserver> {

    public final Function1<ps7, Unit> callback;

    public CallbackNodeElement(final Function1<? super ps7, Unit> function1) {
        this.callback = (Function1<ps7, Unit>)function1;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof CallbackNodeElement)) {
            return false;
        }
        else {
            // Elements count as equal only when they hold the very same callback instance.
            return this.callback == ((CallbackNodeElement)o).callback;
        }
    }

    @Override
    public int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public StateObserver create() {
        return new StateObserver(this.callback);
    }

    @Override
    public void update(final StateObserver stateObserver) {
        // Reuses the existing node and only swaps its callback, instead of creating a new one.
        stateObserver.setCallback(this.callback);
    }
}
