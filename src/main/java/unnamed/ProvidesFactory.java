/*
 * Dagger factory for NightStateChecker. get pulls a TimeWindowFactory and a Clock from the stored
 * providers and passes them to newInstance, which calls the constructor. create only wraps the two
 * providers.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProvidesFactory implements Factory<NightStateChecker> {
   public final Provider<TimeWindowFactory> timeWindowFactoryProvider;
   public final Provider<Clock> clockProvider;

   public ProvidesFactory(Provider<TimeWindowFactory> timeWindowFactoryProvider, Provider<Clock> clockProvider) {
      this.timeWindowFactoryProvider = timeWindowFactoryProvider;
      this.clockProvider = clockProvider;
   }

   /**
    * Both providers are resolved on every call, and each call builds a new NightStateChecker. This
    * class does no caching.
    */
   @Override
   public NightStateChecker get() {
      return newInstance(this.timeWindowFactoryProvider.get(), this.clockProvider.get());
   }

   public static ProvidesFactory create(Provider<TimeWindowFactory> timeWindowFactoryProvider, Provider<Clock> clockProvider) {
      return new ProvidesFactory(timeWindowFactoryProvider, clockProvider);
   }

   /**
    * Builds directly from ready instances, bypassing the providers, so callers can skip dependency
    * lookup.
    */
   public static NightStateChecker newInstance(TimeWindowFactory timeWindowFactory, Clock clock) {
      return new NightStateChecker(timeWindowFactory, clock);
   }
}
