package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Wraps a Function1 as a kxd. Equality and hash come from the wrapped function, so adapters around equal
 * functions compare equal.
 */
public final class ObserverAdapter implements kxd, AdapterProvider {
    public final Function1 function;

    public ObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void a(Object object) {
        function.a(object);
    }

    @Override
    public final c38<?> getSpec() {
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof kxd) && (other instanceof AdapterProvider)
                && Intrinsics.areEqual(getSpec(), ((AdapterProvider)other).getSpec());
    }

    @Override
    public final int hashCode() {
        return getSpec().hashCode();
    }
}
