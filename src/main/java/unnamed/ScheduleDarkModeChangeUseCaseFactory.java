/*
 * Dagger factory that builds a new ScheduleDarkModeChangeUseCase on every get. It pulls a location
 * repository, a dark-mode settings state and a product from their providers at that moment. create
 * only wraps the three providers, and newInstance is the plain constructor call that get delegates
 * to.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ScheduleDarkModeChangeUseCaseFactory implements Factory<ScheduleDarkModeChangeUseCase> {
    public final Provider<UserLocationRepository> locationRepositoryProvider;
    public final Provider<DarkModeSettingsState> settingsStateProvider;
    public final Provider<Product> productProvider;

    public ScheduleDarkModeChangeUseCaseFactory(Provider<UserLocationRepository> locationRepositoryProvider, Provider<DarkModeSettingsState> settingsStateProvider, Provider<Product> productProvider) {
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.settingsStateProvider = settingsStateProvider;
        this.productProvider = productProvider;
    }

    public static ScheduleDarkModeChangeUseCaseFactory create(Provider<UserLocationRepository> locationRepositoryProvider, Provider<DarkModeSettingsState> settingsStateProvider, Provider<Product> productProvider) {
        return new ScheduleDarkModeChangeUseCaseFactory(locationRepositoryProvider, settingsStateProvider, productProvider);
    }

    @Override
    public ScheduleDarkModeChangeUseCase get() {
        // The providers are queried on each call, in argument order, so each use case receives
        // whatever those providers return at that moment.
        return newInstance(this.locationRepositoryProvider.get(),
                this.settingsStateProvider.get(), this.productProvider.get());
    }

    /**
     * Passes the three dependencies straight to the constructor with no checks.
     */
    public static ScheduleDarkModeChangeUseCase newInstance(UserLocationRepository locationRepository, DarkModeSettingsState settingsState, Product product) {
        return new ScheduleDarkModeChangeUseCase(locationRepository, settingsState, product);
    }
}
