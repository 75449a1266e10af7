/*
 * Dagger factory that supplies a Clock from ClockProvider.getClock(), failing through
 * Preconditions.checkNotNull if that returns null. One factory object is shared through a lazily
 * loaded holder class, and each get() asks ClockProvider again.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockServiceFactory implements Factory<Clock> {
   public static ClockServiceFactory getInstance() {
      return ClockServiceFactory.InstanceHolder.instance;
   }

   public static Clock createService() {
      return Preconditions.checkNotNull(ClockProvider.getClock());
   }

   @Override
   public Clock get() {
      return createService();
   }

   public static final class InstanceHolder {
      public static final ClockServiceFactory instance = new ClockServiceFactory();
   }
}
