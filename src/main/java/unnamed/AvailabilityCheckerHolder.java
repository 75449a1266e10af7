/*
 * Singleton that supplies an AvailabilityChecker from a delegate built over
 * AvailabilityCheckerSource; isEnabled asks the current checker whether it is available.
 */
package unnamed;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class AvailabilityCheckerHolder implements Provider3 {

    public final Provider3 delegate = Providers.create(new AvailabilityCheckerSource());

    @SideEffectFree
    public static boolean isEnabled() {
        return INSTANCE.get().isAvailable();
    }

    public static final AvailabilityCheckerHolder INSTANCE = new AvailabilityCheckerHolder();

    @Override
    public final AvailabilityChecker get() {
        return (AvailabilityChecker) this.delegate.get();
    }
}
