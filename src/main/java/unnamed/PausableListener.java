/*
 * Modifier node that forwards events to a listener unless paused, and posts itself to EventBus2
 * whenever the paused flag changes.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PausableListener extends erc.c implements ModifierNode, Lifecycle {
    public Function1<? super OptionSetter, Unit> listener;
    public Object value;
    public boolean paused;

    public final void pauseWith(OptionSetter event) {
        this.paused = true;
        // The event given to pauseWith still reaches the listener although paused is already set;
        // only later onEvent calls are dropped. listener must be set before any event arrives.
        this.listener.invoke(event);
        EventBus2.post(this);
    }

    public final void resume() {
        this.paused = false;
        EventBus2.post(this);
    }

    @Override
    public void onEvent(OptionSetter event) {
        if (!this.paused) {
            this.listener.invoke(event);
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isRetained() {
        return LifecycleDefaults.isRetained(this);
    }

    @Override
    public boolean isSupported() {
        return LifecycleDefaults.isSupported(this);
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
