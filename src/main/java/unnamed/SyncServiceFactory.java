/*
 * Dagger factory for SyncService: it keeps an HttpClient2 provider and a Clock6 provider. Each get
 * call draws one value from each and passes them, client first, to newInstance, which builds a new
 * SyncService.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncServiceFactory implements Factory<SyncService> {
  public final Provider<HttpClient2> httpClientProvider;

  public final Provider<Clock6> clockProvider;

  public SyncServiceFactory(Provider<HttpClient2> httpClientProvider,
      Provider<Clock6> clockProvider) {
    this.httpClientProvider = httpClientProvider;
    this.clockProvider = clockProvider;
  }

  public static SyncServiceFactory create(
      Provider<HttpClient2> httpClientProvider,
      Provider<Clock6> clockProvider) {
    return new SyncServiceFactory(httpClientProvider, clockProvider);
  }

  /**
   * get passes the HttpClient2 as authService and the Clock6 as deviceService.
   */
  public static SyncService newInstance(HttpClient2 authService,
      Clock6 deviceService) {
    return new SyncService(authService, deviceService);
  }

  @Override
  public SyncService get() {
    return newInstance(httpClientProvider.get(), clockProvider.get());
  }
}
