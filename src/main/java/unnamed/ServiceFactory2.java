/*
 * Dagger factory that builds an ImpulseLocationDataSource from four providers. get resolves the
 * Gson, Clock and TripState providers at once, but passes the Impulse provider wrapped by
 * DoubleCheckedProvider.lazy rather than resolving it. The static create and newInstance methods
 * build the factory and the data source directly.
 */
package unnamed;

import com.google.gson.Gson;

import org.belrotro.impulse.Impulse;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory2 implements Factory<ImpulseLocationDataSource> {
  public final Provider<Impulse> impulseProvider;
  public final Provider<Gson> gsonProvider;
  public final Provider<Clock> sessionProvider;
  public final Provider<TripState> settingsProvider;

  public ServiceFactory2(Provider<Impulse> impulseProvider, Provider<Gson> gsonProvider, Provider<Clock> sessionProvider, Provider<TripState> settingsProvider) {
    this.impulseProvider = impulseProvider;
    this.gsonProvider = gsonProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ImpulseLocationDataSource get() {
    // A new data source is built on every call; nothing is cached in this factory.
    return newInstance(DoubleCheckedProvider.lazy(impulseProvider), gsonProvider.get(), sessionProvider.get(), settingsProvider.get());
  }

  public static ServiceFactory2 create(Provider<Impulse> impulseProvider, Provider<Gson> gsonProvider, Provider<Clock> sessionProvider, Provider<TripState> settingsProvider) {
    return new ServiceFactory2(impulseProvider, gsonProvider, sessionProvider, settingsProvider);
  }

  public static ImpulseLocationDataSource newInstance(Provider6<Impulse> impulseProvider, Gson gson, Clock session, TripState settings) {
    return new ImpulseLocationDataSource(impulseProvider, gson, session, settings);
  }
}
