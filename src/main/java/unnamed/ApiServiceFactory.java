package unnamed;

/**
 * Factory that provides an {@link ApiService3} obtained from a {@link ServiceLocator3}.
 */
public final class ApiServiceFactory implements Provider5<ApiService3> {
  public final Provider2<ServiceLocator3> serviceLocatorProvider;

  public ApiServiceFactory(final Provider2<ServiceLocator3> serviceLocatorProvider) {
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  /**
   * Runs a fresh lookup on every get(). This factory does no caching.
   */
  @Override
  public ApiService3 get() {
    return provideApiService(serviceLocatorProvider.get());
  }

  public static ApiServiceFactory create(final Provider2<ServiceLocator3> serviceLocatorProvider) {
    return new ApiServiceFactory(serviceLocatorProvider);
  }

  public static ApiService3 provideApiService(ServiceLocator3 serviceLocator) {
    // The result from Dependencies.INSTANCE passes through ProvisionChecks.checkNotNull before it
    // is returned.
    return ProvisionChecks.checkNotNull(Dependencies.INSTANCE.getApiService(serviceLocator));
  }
}
