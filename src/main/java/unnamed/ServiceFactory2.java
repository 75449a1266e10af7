package unnamed;

import com.google.gson.Gson;

import org.belrotro.impulse.Impulse;

/**
 * Builds a new ImpulseLocationDataSource on every get(). Nothing is cached by this factory.
 */
public final class ServiceFactory2 implements Provider5<ImpulseLocationDataSource> {
  public final Provider2<Impulse> impulseProvider;
  public final Provider2<Gson> gsonProvider;
  public final Provider2<Clock4> sessionProvider;
  public final Provider2<TripState> settingsProvider;

  public ServiceFactory2(Provider2<Impulse> impulseProvider, Provider2<Gson> gsonProvider, Provider2<Clock4> sessionProvider, Provider2<TripState> settingsProvider) {
    this.impulseProvider = impulseProvider;
    this.gsonProvider = gsonProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ImpulseLocationDataSource get() {
    // Impulse is passed as a lazy provider, so it is resolved only when needed. Gson, session and
    // settings are fetched right away on every call.
    return newInstance(DoubleCheckedProvider.lazy(impulseProvider), gsonProvider.get(), sessionProvider.get(), settingsProvider.get());
  }

  public static ServiceFactory2 create(Provider2<Impulse> impulseProvider, Provider2<Gson> gsonProvider, Provider2<Clock4> sessionProvider, Provider2<TripState> settingsProvider) {
    return new ServiceFactory2(impulseProvider, gsonProvider, sessionProvider, settingsProvider);
  }

  public static ImpulseLocationDataSource newInstance(Provider6<Impulse> impulseProvider, Gson gson, Clock4 session, TripState settings) {
    return new ImpulseLocationDataSource(impulseProvider, gson, session, settings);
  }
}
