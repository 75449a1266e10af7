/*
 * Dagger factory that builds a new CallAlertApiUseCase on each get call, using a map screen state
 * and a logger pulled from their providers at that moment. create wraps the two providers, and
 * createInstance builds the use case from values that are already resolved.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<CallAlertApiUseCase> {
  public final Provider<MapScreenState2> mapScreenStateProvider;

  public final Provider<FeatureLogger> loggerProvider;

  public SessionFactory(Provider<MapScreenState2> mapScreenStateProvider,
      Provider<FeatureLogger> loggerProvider) {
    this.mapScreenStateProvider = mapScreenStateProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CallAlertApiUseCase get() {
    return createInstance(mapScreenStateProvider.get(), loggerProvider.get());
  }

  public static SessionFactory create(Provider<MapScreenState2> mapScreenStateProvider,
      Provider<FeatureLogger> loggerProvider) {
    return new SessionFactory(mapScreenStateProvider, loggerProvider);
  }

  public static CallAlertApiUseCase createInstance(MapScreenState2 mapScreenState, FeatureLogger logger) {
    return new CallAlertApiUseCase(mapScreenState, logger);
  }
}
