/*
 * Adapts a no-argument function into a color source. getValue invokes the function on every call
 * and returns the packed value of the ColorUtils3 it yields. Equality and hashing use only the
 * function, so wrappers of the same function are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ObservableSubscriber implements ColorSource, AdapterProvider {
    public final NoArgFunction function;

    public ObservableSubscriber(NoArgFunction function0) {
        this.function = function0;
    }

    @Override
    public final long getValue() {
        return ((ColorUtils3) this.function.invoke()).getPackedValue();
    }

    @Override
    public final TypedFunction<?> getSpec() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof ColorSource) && (obj instanceof AdapterProvider)) {
            return Intrinsics.areEqual(getSpec(), ((AdapterProvider) obj).getSpec());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getSpec().hashCode();
    }
}
