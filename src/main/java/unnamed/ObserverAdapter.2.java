package unnamed;

/**
 * Wraps a g28 as a kxd. Equality and hash come from the wrapped function, so adapters around equal
 * functions compare equal.
 */
public final class ObserverAdapter implements kxd, AdapterProvider {
    public final g28 function;

    public ObserverAdapter(g28 function) {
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
                && zv9.c(getSpec(), ((AdapterProvider)other).getSpec());
    }

    @Override
    public final int hashCode() {
        return getSpec().hashCode();
    }
}
