package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Resolves both providers on every get(), so each call builds a new repository with fresh
 * dependencies; nothing is cached.
 */
public final class AppreciateRepositoryFactory implements Factory<AppreciateRepository> {
  public final Provider<ApiService3> apiServiceProvider;

  public final Provider<NetworkMonitor> networkMonitorProvider;

  public AppreciateRepositoryFactory(Provider<ApiService3> apiServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public AppreciateRepository get() {
    return newInstance(apiServiceProvider.get(), networkMonitorProvider.get());
  }

  public static AppreciateRepositoryFactory create(Provider<ApiService3> apiServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new AppreciateRepositoryFactory(apiServiceProvider, networkMonitorProvider);
  }

  public static AppreciateRepository newInstance(ApiService3 apiService, NetworkMonitor networkMonitor) {
    return new AppreciateRepository(apiService, networkMonitor);
  }
}
