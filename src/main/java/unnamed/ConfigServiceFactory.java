package unnamed;

/**
 * Each get resolves the API from the provider at that moment and builds a new ConfigService.
 */
public final class ConfigServiceFactory implements Provider5<ConfigService> {
  public final Provider2<PullNotificationApi> apiProvider;

  public ConfigServiceFactory(Provider2<PullNotificationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static ConfigServiceFactory create(
      Provider2<PullNotificationApi> apiProvider) {
    return new ConfigServiceFactory(apiProvider);
  }

  public static ConfigService newInstance(PullNotificationApi configApi) {
    return new ConfigService(configApi);
  }

  @Override
  public ConfigService get() {
    return newInstance(apiProvider.get());
  }
}
