/*
 * Dagger factory that builds a RouteUseCase from five repository providers. get() asks each
 * provider for an instance at call time, in constructor order, and passes them to newInstance.
 * Each call therefore yields a new RouteUseCase holding whatever the providers return at that
 * moment. create wraps a set of providers in a new factory, and newInstance builds directly from
 * ready instances.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RouteUseCaseFactory implements Factory<RouteUseCase> {
    /**
     * Providers are held unresolved, so no repository is obtained until get() is called.
     */
    public final Provider<RouteRepository> routeRepositoryProvider;
    public final Provider<SettingsRepository> settingsRepositoryProvider;
    public final Provider<PreferencesRepository> preferencesRepositoryProvider;
    public final Provider<CycleOptionsRepository> cycleOptionsRepositoryProvider;
    public final Provider<UserLocationRepository> userLocationRepositoryProvider;

    public RouteUseCaseFactory(Provider<RouteRepository> routeRepositoryProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<PreferencesRepository> preferencesRepositoryProvider,
            Provider<CycleOptionsRepository> cycleOptionsRepositoryProvider,
            Provider<UserLocationRepository> userLocationRepositoryProvider) {
        this.routeRepositoryProvider = routeRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.preferencesRepositoryProvider = preferencesRepositoryProvider;
        this.cycleOptionsRepositoryProvider = cycleOptionsRepositoryProvider;
        this.userLocationRepositoryProvider = userLocationRepositoryProvider;
    }

    @Override
    public RouteUseCase get() {
        // Each call fetches all five dependencies again and builds a new RouteUseCase; the factory
        // keeps no instance of its own.
        return newInstance(routeRepositoryProvider.get(), settingsRepositoryProvider.get(),
                preferencesRepositoryProvider.get(), cycleOptionsRepositoryProvider.get(),
                userLocationRepositoryProvider.get());
    }

    public static RouteUseCaseFactory create(
            Provider<RouteRepository> routeRepositoryProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<PreferencesRepository> preferencesRepositoryProvider,
            Provider<CycleOptionsRepository> cycleOptionsRepositoryProvider,
            Provider<UserLocationRepository> userLocationRepositoryProvider) {
        return new RouteUseCaseFactory(routeRepositoryProvider, settingsRepositoryProvider,
                preferencesRepositoryProvider, cycleOptionsRepositoryProvider, userLocationRepositoryProvider);
    }

    /**
     * Arguments are passed to RouteUseCase's constructor in the same order they arrive here, so
     * the order must match that constructor.
     */
    public static RouteUseCase newInstance(
            RouteRepository routeRepository,
            SettingsRepository settingsRepository,
            PreferencesRepository preferencesRepository,
            CycleOptionsRepository cycleOptionsRepository,
            UserLocationRepository userLocationRepository) {
        return new RouteUseCase(routeRepository, settingsRepository, preferencesRepository,
                cycleOptionsRepository, userLocationRepository);
    }
}
