/*
 * Dagger factory that builds a new BatterySaverService on every get call, taking a
 * BatterySaverState2 from the provider at that moment; create wraps a provider, and newInstance
 * builds a service straight from a given state.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BatterySaverServiceFactory implements Factory<BatterySaverService> {

    public final Provider<BatterySaverState2> batterySaverStateProvider;

    public BatterySaverServiceFactory(Provider<BatterySaverState2> provider) {
        this.batterySaverStateProvider = provider;
    }

    public static BatterySaverServiceFactory create(Provider<BatterySaverState2> provider) {
        return new BatterySaverServiceFactory(provider);
    }

    public static BatterySaverService newInstance(BatterySaverState2 batterySaverState) {
        return new BatterySaverService(batterySaverState);
    }

    @Override
    public BatterySaverService get() {
        return newInstance(this.batterySaverStateProvider.get());
    }
}
