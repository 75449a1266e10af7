package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get builds a new clock on each call. Only the provider itself is shared.
 */
public final class ServiceProvider3 implements Factory<Clock> {
   public static ServiceProvider3 getInstance() {
      return ServiceProvider3.InstanceHolder.instance;
   }

   public static Clock createService() {
      return Preconditions.checkNotNull(ClockProvider.getClock());
   }

   @Override
   public Clock get() {
      return createService();
   }

   /**
    * The singleton is created on first use, when this class is initialized.
    */
   public static final class InstanceHolder {
      public static final ServiceProvider3 instance = new ServiceProvider3();
   }
}
