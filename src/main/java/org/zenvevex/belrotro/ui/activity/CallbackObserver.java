/*
 * Adapts a Kotlin one-argument function into a LiveData Observer that passes each changed value to
 * that function. Equality and hash code come from the wrapped function through getSpec, so two
 * adapters around the same function compare equal.
 */
package org.zenvevex.belrotro.ui.activity;

import unnamed.AdapterProvider;
import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer, AdapterProvider {
    public final Function1 function;

    public CallbackObserver(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function<?> getSpec() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another Observer that is also an AdapterProvider can be equal, and only when both
        // wrap equal functions.
        if ((obj instanceof Observer) && (obj instanceof AdapterProvider)) {
            return Intrinsics.areEqual(getSpec(), ((AdapterProvider) obj).getSpec());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getSpec().hashCode();
    }
}
