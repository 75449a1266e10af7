/*
 * Factory that builds a new IncognitoInterceptor on every get() call, asking both providers for
 * their values at that moment rather than when the factory is made.
 */
package unnamed;

import javax.inject.Provider;

public final class IncognitoInterceptorFactory implements Factory<IncognitoInterceptor> {
  public final Provider<HpsUseCase> hpsUseCaseProvider;

  public final Provider<AppEventBus> eventBusProvider;

  public IncognitoInterceptorFactory(Provider<HpsUseCase> hpsUseCaseProvider,
      Provider<AppEventBus> eventBusProvider) {
    this.hpsUseCaseProvider = hpsUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IncognitoInterceptor get() {
    return newInstance(hpsUseCaseProvider.get(), eventBusProvider.get());
  }

  public static IncognitoInterceptorFactory create(Provider<HpsUseCase> hpsUseCaseProvider,
      Provider<AppEventBus> eventBusProvider) {
    return new IncognitoInterceptorFactory(hpsUseCaseProvider, eventBusProvider);
  }

  /**
   * Static entry that skips the providers, for callers already holding both dependencies; get()
   * delegates here.
   */
  public static IncognitoInterceptor newInstance(HpsUseCase hpsUseCase, AppEventBus eventBus) {
    return new IncognitoInterceptor(hpsUseCase, eventBus);
  }
}
