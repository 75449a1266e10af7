/*
 * Process-wide singleton that supplies FeatureFlags from a FeatureFlagsImpl passed through
 * LazyProviders.memoize; the static isEnabled reads the flag through INSTANCE.
 */
package unnamed;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class LazyProvider2 implements Provider3 {
    public static final LazyProvider2 INSTANCE = new LazyProvider2();

    public final Provider3 lazy = LazyProviders.memoize(new FeatureFlagsImpl());

    @SideEffectFree
    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final FeatureFlags get() {
        return (FeatureFlags) lazy.get();
    }
}
