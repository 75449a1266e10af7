/*
 * Shares one Engine through INSTANCE, whose delegate provider is built by LazyProviders.of over an
 * EngineFactory; get casts the delegate's result to Engine, and the static isReady and isActive
 * checks each fetch the Engine through it.
 */
package unnamed;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class LazyEngineHolder implements Provider3 {
    public static final LazyEngineHolder INSTANCE = new LazyEngineHolder();

    public final Provider3 delegate =
            LazyProviders.of(new EngineFactory());

    @SideEffectFree
    public static boolean isReady() {
        return INSTANCE.get().isReady();
    }

    @SideEffectFree
    public static boolean isActive() {
        return INSTANCE.get().isActive();
    }


    @Override
    public final Engine get() {
        return (Engine) delegate.get();
    }
}
