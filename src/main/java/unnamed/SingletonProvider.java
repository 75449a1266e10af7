/*
 * Exposes a shared CacheStore obtained from a supplier built around a MeasurementFlags instance.
 * isEnabled reads the flag from that store through the singleton.
 */
package unnamed;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class SingletonProvider implements Supplier {
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    // The pre-wrapped provider that uses MeasurementFlags under the hood
    public final Supplier provider = Suppliers.b(new MeasurementFlags());

    @SideEffectFree
    public static boolean isEnabled() {
        // Each call goes through get(), so the result comes from whatever the wrapped supplier
        // returns.
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final CacheStore get() {
        // The supplier's result is cast to CacheStore, so it must return that type.
        return (CacheStore) provider.get();
    }
}
