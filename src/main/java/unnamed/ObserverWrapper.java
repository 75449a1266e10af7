/*
 * Lets a Transform act as a value observer by passing each changed value straight to it. getSpec
 * returns the wrapped function, and equality and hashing go through it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a {@link Transform} to a {@link ValueObserver}.
 */
public final class ObserverWrapper implements ValueObserver, AdapterProvider {

    public final Transform function;

    public ObserverWrapper(Transform function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    @Override
    public final FunctionSpec<?> getSpec() {
        return this.function;
    }

    @Override
    public final boolean equals(Object o) {
        // Any object that is both a ValueObserver and an AdapterProvider can match, so wrappers
        // around equal functions count as the same observer.
        if (o instanceof ValueObserver && o instanceof AdapterProvider)
            return Intrinsics.areEqual(this.getSpec(), ((AdapterProvider) o).getSpec());
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getSpec().hashCode();
    }
}
