/*
 * Wraps a Kotlin Function1 as an androidx Observer, passing each new value to it. Equality and
 * hashing use the wrapped function.
 */
package unnamed;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer, AdapterProvider {
    public final Function1 callback;

    public LiveDataObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }

    @Override
    public final Function<?> getSpec() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object other) {
        // Both interfaces must match.
        if (!(other instanceof Observer) || !(other instanceof AdapterProvider)) {
            return false;
        }
        return Intrinsics.areEqual(getSpec(), ((AdapterProvider) other).getSpec());
    }

    @Override
    public final int hashCode() {
        return getSpec().hashCode();
    }
}
