/*
 * Wraps a LayoutData as a parent-data element: d, f and k pass this element to shared chaining,
 * all-match and folding helpers, and getDelegate exposes the wrapped value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutDataWrapper implements ParentDataElement {

    public final LayoutData delegate;

    public LayoutDataWrapper(LayoutData delegate) {
        super();

        this.delegate = delegate;
    }

    @Override
    public erc d(erc other) {
        return ChainDefaults.chain(this, other);
    }

    @Override
    public boolean f(Function1 predicate) {
        return ElementDefaults.matchesAll(this, predicate);
    }

    @Override
    public Object k(Object initial, Function2 operation) {
        return ElementDefaults.fold(this, initial, operation);
    }

    public final LayoutData getDelegate() {
        return this.delegate;
    }

    @Override
    public LayoutDataWrapper adjustParentData(yh5 density, Object parentData) {
        // Density and the incoming parentData are ignored; the result is always this wrapper.
        return this;
    }

}
