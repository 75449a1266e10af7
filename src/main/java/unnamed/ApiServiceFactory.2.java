package unnamed;

public final class ApiServiceFactory implements Provider5<ApiService> {

  public final Provider2<ServiceLocator3> provider;

  public ApiServiceFactory(Provider2<ServiceLocator3> provider) {
    this.provider = provider;
  }

  public static ApiServiceFactory create(Provider2<ServiceLocator3> provider) {
    return new ApiServiceFactory(provider);
  }

  public static ApiService provideService(ServiceLocator3 serviceLocator) {
    return Checks.e(ReportingModule.Companion.provideApiService(serviceLocator));
  }

  @Override
  public ApiService get() {
    return provideService(provider.get());
  }
}
