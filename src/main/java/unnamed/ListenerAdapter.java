/*
 * Adapts a Kotlin no-argument callback to Timer2.Listener, so a lambda can be registered wherever
 * that listener type is expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerAdapter implements Timer2.Listener {
    public final Function0<Unit> listener;

    public ListenerAdapter(Function0<Unit> listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent() {
        // Each event calls the wrapped callback's invoke().
        this.listener.invoke();
    }
}
