/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, passing each new value straight to
 * the function. Equality and hash code are both taken from the wrapped function, so two observers
 * wrapping the same function compare equal and hash alike.
 */
package org.zenvevex.gamification.addComment.views.activites;

import unnamed.AdapterProvider;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

public final class EventObserver implements Observer, AdapterProvider {
    public final Function1 callback;

    public EventObserver(Function1 function1) {
        this.callback = function1;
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
    public final boolean equals(Object obj) {
        // Equal only to another observer that also exposes a spec, and only when both specs are
        // equal, which matches hashCode using the same spec.
        if (obj instanceof Observer) {
            Observer otherObserver = (Observer) obj;
            if ((otherObserver instanceof AdapterProvider) && (obj instanceof AdapterProvider)) {
                AdapterProvider otherProvider = (AdapterProvider) obj;
                return Intrinsics.areEqual(getSpec(), otherProvider.getSpec());
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getSpec().hashCode();
    }
}
