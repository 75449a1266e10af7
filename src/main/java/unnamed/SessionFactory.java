package unnamed;

public final class SessionFactory implements Provider5<CallAlertApiUseCase> {
  public final Provider2<MapScreenState2> mapScreenStateProvider;

  public final Provider2<Logger8> loggerProvider;

  public SessionFactory(Provider2<MapScreenState2> mapScreenStateProvider,
      Provider2<Logger8> loggerProvider) {
    this.mapScreenStateProvider = mapScreenStateProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CallAlertApiUseCase get() {
    return createInstance(mapScreenStateProvider.get(), loggerProvider.get());
  }

  public static SessionFactory create(Provider2<MapScreenState2> mapScreenStateProvider,
      Provider2<Logger8> loggerProvider) {
    return new SessionFactory(mapScreenStateProvider, loggerProvider);
  }

  public static CallAlertApiUseCase createInstance(MapScreenState2 mapScreenState, Logger8 logger) {
    return new CallAlertApiUseCase(mapScreenState, logger);
  }
}
