package unnamed;

/**
 * Resolves both providers on every get(), so each call builds a new repository with fresh
 * dependencies; nothing is cached.
 */
public final class AppreciateRepositoryFactory implements Provider5<AppreciateRepository> {
  public final Provider2<ApiService3> apiServiceProvider;

  public final Provider2<NetworkMonitor> networkMonitorProvider;

  public AppreciateRepositoryFactory(Provider2<ApiService3> apiServiceProvider,
      Provider2<NetworkMonitor> networkMonitorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public AppreciateRepository get() {
    return newInstance(apiServiceProvider.get(), networkMonitorProvider.get());
  }

  public static AppreciateRepositoryFactory create(Provider2<ApiService3> apiServiceProvider,
      Provider2<NetworkMonitor> networkMonitorProvider) {
    return new AppreciateRepositoryFactory(apiServiceProvider, networkMonitorProvider);
  }

  public static AppreciateRepository newInstance(ApiService3 apiService, NetworkMonitor networkMonitor) {
    return new AppreciateRepository(apiService, networkMonitor);
  }
}
