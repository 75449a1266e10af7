/*
 * Exposes one shared ExperimentFlags whose static queries all go through get(), which casts the
 * result of a delegate built by LazyProviders.memoize from ExperimentFlagsSupplier. Each static
 * method forwards to the matching call on the returned ExperimentFlagValues.
 */
package unnamed;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class ExperimentFlags implements Provider3 {

    public static final ExperimentFlags INSTANCE = new ExperimentFlags();
    public final Provider3 delegate = LazyProviders.memoize(new ExperimentFlagsSupplier());

    @SideEffectFree
    public static boolean initialize() {
        // The result of the delegated initialize is not used, so this always returns true.
        INSTANCE.get().initialize();
        return true;
    }

    @SideEffectFree
    public static boolean isSupported() {
        return INSTANCE.get().isSupported();
    }

    @SideEffectFree
    public static boolean isAvailable() {
        return INSTANCE.get().isAvailable();
    }

    @SideEffectFree
    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @SideEffectFree
    public static boolean isTracking() {
        return INSTANCE.get().isTracking();
    }

    @SideEffectFree
    public static boolean isRunning() {
        return INSTANCE.get().isRunning();
    }

    @SideEffectFree
    public static boolean isPaused() {
        return INSTANCE.get().isPaused();
    }

    @SideEffectFree
    public static boolean isStopped() {
        return INSTANCE.get().isStopped();
    }

    @SideEffectFree
    public static boolean isFailed() {
        return INSTANCE.get().isFailed();
    }

    @Override
    public final ExperimentFlagValues get() {
        // Casts whatever the delegate supplies, so a supplier yielding another type throws
        // ClassCastException here.
        return (ExperimentFlagValues) this.delegate.get();
    }
}
