/*
 * Dagger factory that resolves WeatherApi by pulling a ServiceDependency from its provider and
 * looking the service up through ServiceLookup.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class WeatherApiProvider implements Factory<WeatherApi> {
    public final Provider<ServiceDependency> provider;

    public WeatherApiProvider(Provider<ServiceDependency> provider) {
        this.provider = provider;
    }

    public static WeatherApiProvider create(Provider<ServiceDependency> provider) {
        return new WeatherApiProvider(provider);
    }

    public static WeatherApi provideService(ServiceDependency dependency) {
        // A null lookup result is not passed on; Dagger's check throws NullPointerException
        // instead.
        return Preconditions.checkNotNullFromProvides(ServiceLookup.Companion.getService(dependency));
    }

    @Override
    public WeatherApi get() {
        // Asks the provider and performs the lookup again on every get call; nothing is cached
        // here.
        return provideService(this.provider.get());
    }
}
