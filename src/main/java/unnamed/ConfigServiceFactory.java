/*
 * Dagger factory that produces ConfigService objects: create wraps a PullNotificationApi provider,
 * and each get call asks that provider for an API object and hands it to newInstance, which
 * constructs a fresh ConfigService.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigServiceFactory implements Factory<ConfigService> {
  public final Provider<PullNotificationApi> apiProvider;

  public ConfigServiceFactory(Provider<PullNotificationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static ConfigServiceFactory create(
      Provider<PullNotificationApi> apiProvider) {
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
